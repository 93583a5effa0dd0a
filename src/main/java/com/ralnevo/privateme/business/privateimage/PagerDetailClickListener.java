/*
 * Click handler that asks the picture pager activity to show its restore dialog; the clicked view
 * is ignored.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

final class PagerDetailClickListener implements View.OnClickListener {


    final  PictureViewPagerActivity activity;

    PagerDetailClickListener(PictureViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRestoreDialog();
    }
}
