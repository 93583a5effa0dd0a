/*
 * Makes a RecyclerView item's view visible at the start of its animation and logs which view it
 * was, so an item that was hidden beforehand appears as its animation begins.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.elsalia.dualaccou.helper.utils.LogUtils;

final class ItemViewVisibleAnimatorListener extends AnimatorListenerAdapter {
    final ItemAnimationController owner;
    final RecyclerView.ViewHolder viewHolder;

    ItemViewVisibleAnimatorListener(ItemAnimationController itemAnimationController,
            RecyclerView.ViewHolder viewHolder) {
        owner = itemAnimationController;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        LogUtils.logFormat("ItemAnimationController",
                "onAnimationStart, itemView: %s",
                viewHolder.itemView);
        // Visibility is set on start rather than on end, so the item is on screen for the whole
        // animation.
        viewHolder.itemView.setVisibility(View.VISIBLE);
    }
}
