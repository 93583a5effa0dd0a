/*
 * Watches touches on the home list without taking them. Because interception is always declined,
 * the list and its children handle every event as usual. onTouchEvent only writes debug logs, with
 * one extra line for moves.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.elsalia.dualaccou.helper.utils.LogUtils;

final class HomeTouchListener implements RecyclerView.OnItemTouchListener {
    final HomeFragment fragment;

    HomeTouchListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returning false leaves every gesture to the list and its items.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        LogUtils.d(HomeFragment.TAG, "onTouchEvent, touchevent move...");
        // Masking strips the pointer index bits.
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_MOVE:
                LogUtils.d(HomeFragment.TAG, "mOnItemTouchListener, touchevent move...");
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
