/*
 * A drawer layout that listens to its own drawer events and, on each close, runs a one-shot finish
 * listener and notifies a HomeTabActivity host.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

public class HomeDrawerLayout extends DrawerLayout implements DrawerLayout.DrawerListener {

    private OnFinishListener mDrawerListener;
    private final Context mContext;

    public HomeDrawerLayout(Context context) {
        this(context,null);
    }

    public HomeDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Self-registration waits until inflation is finished.
        addDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The listener is cleared after it runs, so it fires on one close only and must be set
        // again for the next.
        if (mDrawerListener != null) {
            mDrawerListener.onFinished();
            mDrawerListener = null;
        }

        // Runs on every close, whether or not a listener was pending.
        if (mContext instanceof HomeTabActivity) {
            ((HomeTabActivity) mContext).closeDrawerThen(null);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Replaces any listener still pending.
     */
    public void setOnDrawerListener(OnFinishListener listener) {
        this.mDrawerListener = listener;
    }
}
