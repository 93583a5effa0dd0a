/*
 * Click handler that asks the picture pager activity to show its delete dialog; the clicked view
 * is ignored.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

final class PagerMenuClickListener implements View.OnClickListener {

    final PictureViewPagerActivity activity;

    PagerMenuClickListener(PictureViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteDialog();
    }

}
