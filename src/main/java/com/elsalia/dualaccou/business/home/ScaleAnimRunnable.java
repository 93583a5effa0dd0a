package com.elsalia.dualaccou.business.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Grows the tip view horizontally from 0 to full width over 500 ms.
 */
final class ScaleAnimRunnable implements Runnable {
    final HomeFragment fragment;
    final View tipView;

    ScaleAnimRunnable(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.tipView = view;
    }

    @Override
    public void run() {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 1.0f});
        // The animator is kept on the fragment.
        fragment.animator = ObjectAnimator.ofPropertyValuesHolder(this.tipView, ofFloat);
        fragment.animator.setDuration(500);
        fragment.animator.start();
        // The view is made visible just after the start, while scaleX is still near 0.
        this.tipView.setVisibility(View.VISIBLE);
    }
}
