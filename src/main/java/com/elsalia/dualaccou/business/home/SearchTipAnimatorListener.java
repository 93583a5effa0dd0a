/*
 * Hides the search tip line while a search view animation runs. After the animation ends, it
 * schedules SearchTipResetRunnable on the main handler to restore the view.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elsalia.dualaccou.business.TaskExecutor;

final class SearchTipAnimatorListener extends AnimatorListenerAdapter {
    final AddHideAppActivity activity;

    SearchTipAnimatorListener(AddHideAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.searchView.setSearchTipLineVisibility(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The 300 ms delay keeps the tip line hidden briefly after the animation finishes.
        TaskExecutor.getMainHandler().postDelayed(new SearchTipResetRunnable(this), 300);
    }
}
