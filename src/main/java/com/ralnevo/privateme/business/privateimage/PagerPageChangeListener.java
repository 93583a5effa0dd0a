package com.ralnevo.privateme.business.privateimage;

final class PagerPageChangeListener implements PageScrollListener {

    final LoadDataHandler handler;

    PagerPageChangeListener(LoadDataHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        // mPosition tracks the visible page, because the delete and restore runnables remove the
        // path at this index.
        handler.activity.mPosition = paramInt;
        handler.activity.mToolbar.setToolbarTitle(PathUtils.getFileName(handler.activity.mPaths.get(handler.activity.mPosition)));
    }

}
