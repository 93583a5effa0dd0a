/*
 * Drives the drag-to-remove animation for one home app. When the animation starts, it fills the
 * fragment's drag view with the app's label and icon and shows it. When the animation ends, it
 * asks the fragment to show the delete confirmation for the same model, holder and item, so the
 * dialog appears only after the motion has finished.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsalia.dualaccou.business.AppModel;

final class AppRemoveAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;
    final AppModel model;
    final RecyclerView.ViewHolder holder;
    final HomeItem item;

    AppRemoveAnimatorListener(HomeFragment homeFragment, AppModel appModel, RecyclerView.ViewHolder viewHolder, HomeItem homeItem) {
        this.fragment = homeFragment;
        this.model = appModel;
        this.holder = viewHolder;
        this.item = homeItem;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        fragment.showDeleteConfirm(this.model, this.holder, this.item);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        fragment.dragView.setVisibility(View.VISIBLE);
        fragment.titleView.setText(this.model.getLabel());
        fragment.icon.setImageDrawable(this.model.getIcon());
    }
}
