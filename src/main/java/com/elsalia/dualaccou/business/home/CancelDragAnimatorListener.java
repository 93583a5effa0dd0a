/*
 * Waits for the cancel-drag animation to end and then resets the fragment's drag state for the
 * given row holder. The reset therefore happens only after the animation has played out, not
 * partway through it.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;

final class CancelDragAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;
    final RecyclerView.ViewHolder holder;

    CancelDragAnimatorListener(HomeFragment homeFragment, RecyclerView.ViewHolder viewHolder) {
        this.fragment = homeFragment;
        this.holder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        fragment.resetDragState(holder);
    }
}
