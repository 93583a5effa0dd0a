/*
 * Stores the new animator in the fragment's animator field, replacing any earlier one, so the
 * fragment holds the running scale animation. The container is made visible right after the
 * animation starts, so it first appears at zero width.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Grows the ad container horizontally from 0 to full width over 500 ms.
 */
final class ScaleAnimRunnable implements Runnable {
    final HomeFragment fragment;
    final View adContainer;

    ScaleAnimRunnable(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.adContainer = view;
    }

    @Override
    public void run() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 1.0f});
        fragment.animator = ObjectAnimator.ofPropertyValuesHolder(this.adContainer, scaleX);
        fragment.animator.setDuration(500);
        fragment.animator.start();
        this.adContainer.setVisibility(View.VISIBLE);
    }
}
