/*
 * Pager adapter whose pages are the fragment's prebuilt gridViews. instantiateItem attaches the
 * view at a position and returns that same view as the page key, so isViewFromObject is a plain
 * identity check and destroyItem only detaches the view.
 */
package com.elsalia.dualaccou.business.profile;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SharePagerAdapter extends PagerAdapter {
	
	 final SharePrivateMeFragment fragment;
	
	 SharePagerAdapter(SharePrivateMeFragment fragment)
	{
		
		this.fragment = fragment;
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(fragment.gridViews.get(position));

	}

	@Override
	public int getCount() {
			// A null list counts as zero pages.
			return fragment.gridViews != null ? fragment.gridViews.size(): 0;

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		container.addView(fragment.gridViews.get(position));
		return fragment.gridViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
