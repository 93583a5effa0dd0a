/*
 * Keeps the activity's mPosition and toolbar title in step with the selected page; the scroll
 * callbacks are left empty.
 */
package com.ralnevo.privateme.business.privateimage;

final class PagerPageChangeListener implements PageScrollListener {

    final LoadDataHandler handler;

    PagerPageChangeListener(LoadDataHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // mPosition is the index that the remove and restore runnables delete from mPaths, so it
        // must follow the pager.
        handler.activity.mPosition = position;
        handler.activity.mToolbar.setToolbarTitle(PathUtils.getFileName(handler.activity.mPaths.get(handler.activity.mPosition)));
    }

}
