/*
 * Starts an animator that was already built when this runnable runs, so the start can be posted or
 * delayed instead of happening at once.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;

final class StartAnimatorRunnable implements Runnable {
    final HomeFragment fragment;
    final Animator scaleAnim;

    StartAnimatorRunnable(HomeFragment homeFragment, Animator animator) {
        this.fragment = homeFragment;
        this.scaleAnim = animator;
    }

    @Override
    public void run() {
        this.scaleAnim.start();
    }
}
