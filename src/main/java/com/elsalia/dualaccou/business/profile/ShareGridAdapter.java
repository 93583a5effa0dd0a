/*
 * Grid adapter that shows each share target as an icon and a label, inflated with the fragment's
 * inflater. setItems replaces the list, and a null list counts as empty. getView reuses cells
 * through a ShareViewHolder kept in each view's tag.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

import java.util.List;

public class ShareGridAdapter extends BaseAdapter {
	
	 final SharePrivateMeFragment fragment;
	
	 public ShareGridAdapter(SharePrivateMeFragment fragment)
	{
		
		this.fragment = fragment;
		
	}
	
	List<ShareItem> items;

	/**
	 * Stores the list without calling notifyDataSetChanged.
	 */
	final void setItems(List<ShareItem> items) {
		this.items = items;
	}
	

	@Override
	public int getCount() {
		 return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when setItems replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShareViewHolder holder;
		if (convertView == null) {
			holder = new ShareViewHolder(fragment);
			convertView = fragment.inflater.inflate(R.layout.share_grid_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.label = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
		}

		if (items != null) {
			ShareItem item = items.get(position);
			holder.icon.setImageDrawable(item.icon);
			holder.label.setText(item.label);
			// Tagging the icon with its ShareItem lets code holding the icon view get the matching
			// item back.
			holder.icon.setTag(item);
		}
		return convertView;

	}

}
