/*
 * Feeds the guide ViewPager from the page view's mViewList. Each page is the list's own View: it
 * is added to the container on instantiate and removed on destroy.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter
        extends PagerAdapter {
    final GuidePageView pageView;
    GuidePagerAdapter(GuidePageView pageView) {
        this.pageView = pageView;
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pageView.mViewList.get(position));
    }
    public int getCount() {
        // A null list counts as zero pages.
        return this.pageView.mViewList != null?this.pageView.mViewList.size():0;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pageView.mViewList.get(position));
        return this.pageView.mViewList.get(position);
    }
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches a page to its view.
        return view == object;
    }
}
