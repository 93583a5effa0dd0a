package com.ralnevo.privateme.business.privateimage;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class ToggleBarsClickListener implements PhotoViewAttacher.OnViewTapListener {

    final ImagePagerAdapter owner;

    ToggleBarsClickListener(ImagePagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // mBarsHidden true means the bars are hidden. When they are shown again, the bottom bar
        // returns only if mBottomMenuEnabled allows it.
        owner.activity.mBarsHidden = !owner.activity.mBarsHidden;
        if (!owner.activity.mBarsHidden) {
            owner.activity.mToolbar.setVisibility(View.VISIBLE);
            if(owner.activity.mBottomMenuEnabled){
                owner.activity.mBottomView.setVisibility(View.VISIBLE);
            }
        } else {
            owner.activity.mToolbar.setVisibility(View.GONE);
            owner.activity.mBottomView.setVisibility(View.GONE);
        }
    }
}
