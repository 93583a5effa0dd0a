/*
 * Handles message 10000, which arrives once the image paths are loaded, and builds the picture
 * pager from them. It reads the start position and the bottom menu flag from the launching intent
 * and clamps the position to the last path. It finishes the activity when there is nothing to
 * show, and otherwise sets up the adapter, the toolbar title and the page listener.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.helper.utils.LogUtils;

final class LoadDataHandler extends Handler {

    final  PictureViewPagerActivity activity;
    LoadDataHandler(PictureViewPagerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage( Message msg) {
        // Only code 10000, the code LoadImagesRunnable sends after filling mPaths, is handled;
        // other codes are ignored.
        if (10000 == msg.what) {
            LogUtils.debug("PictureViewPagerActivity", "load data finish!");
            activity.mIntent = activity.getIntent();
            if (activity.mIntent != null) {
                int lastIndex = activity.mPaths.size() - 1;
                activity.mPosition = activity.mIntent.getIntExtra("pos", 0);
                // Clamps a start index that is too large: with 5 paths and pos 9, mPosition
                // becomes 4.
                if (activity.mPosition > lastIndex) {
                    activity.mPosition = lastIndex;
                }
                activity.mBottomMenuEnabled = activity.mIntent.getBooleanExtra("showBottomMenu",true);
                if(!activity.mBottomMenuEnabled){
                    activity.mBottomView.setVisibility(View.GONE);
                }
            }
            if (activity.mPaths.isEmpty() || activity.mPosition >= activity.mPaths.size()) {
                activity.finish();
                return;
            }

            activity.mViewPager = (PmPictureViewPager) activity.findViewById(R.id.pm_view_pager);
            activity.mPagerAdapter = new ImagePagerAdapter(activity);
            activity.mViewPager.setAdapter(activity.mPagerAdapter);
            activity.mViewPager.setCurrentItem(activity.mPosition);

            activity.mToolbar.setToolbarTitle(PathUtils.getFileName(activity.mPaths.get(activity.mPosition)));
            activity.mToolbar.setBackgroundResource(R.color.private_nav_bg_color);

            // The listener reaches the activity through this handler.
            activity.mViewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
            return;
        }
    }
    }
