/*
 * Looks up every widget the home row layouts may contain, once, when the holder is built. A layout
 * missing an id leaves that field null. So the empty header's bare View gets all nulls, and
 * ShortcutItem.bindView checks badgeView before using it.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.view.ScrollTextView;

public class HomeViewHolder extends RecyclerView.ViewHolder {
	public ImageView iconView;
	public TextView titleView;
	public TextView summaryView;
	public TextView badgeView;
	public ImageView flagView;
	public ADImageView adView;
	public ScrollTextView scrollText;
	public View divider;

	public HomeViewHolder(View view) {
		super(view);
		iconView = (ImageView) view.findViewById(R.id.icon_holder);
		titleView = (TextView) view.findViewById(R.id.title);
		summaryView = (TextView) view.findViewById(R.id.summary);
		badgeView = (TextView) view.findViewById(R.id.unread_indicator);
		flagView = (ImageView) view.findViewById(R.id.flag_view);
		adView = (ADImageView) view.findViewById(R.id.ad_view);
		scrollText = (ScrollTextView) view.findViewById(R.id.scroll_view);
		divider = view.findViewById(R.id.divider);
	}
}
