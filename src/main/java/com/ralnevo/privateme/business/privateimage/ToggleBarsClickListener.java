package com.ralnevo.privateme.business.privateimage;

import android.view.View;

final class ToggleBarsClickListener implements View.OnClickListener {

    final ImagePagerAdapter owner;

    ToggleBarsClickListener(ImagePagerAdapter paramImagePagerAdapter) {
        this.owner = paramImagePagerAdapter;
    }

    @Override
    public void onClick(View paramView) {
        // mHasChanged true means the bars are hidden. When they are shown again, the bottom bar
        // returns only if mIsVisible allows it.
        owner.pager.mHasChanged = !owner.pager.mHasChanged;
        if (!owner.pager.mHasChanged) {
            owner.pager.mToolbar.setVisibility(View.VISIBLE);
            if(owner.pager.mIsVisible){
                owner.pager.mBottomView.setVisibility(View.VISIBLE);
            }
        } else {
            owner.pager.mToolbar.setVisibility(View.GONE);
            owner.pager.mBottomView.setVisibility(View.GONE);
        }
    }
}
