/*
 * Grid adapter for cover thumbnails. Each cell shows the item's bitmap plus a badge when the item
 * is selected, and carries its CoverItem as a tag. Clicks go to CoverSettingActivity, which reads
 * the tag to change the selection.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;

import java.util.ArrayList;
import java.util.List;

class CoverAdapter extends RecyclerView.Adapter<CoverViewHolder> {
	
	private ArrayList<CoverItem> covers = new ArrayList<CoverItem>();
	final CoverSettingActivity activity;

	public CoverAdapter(CoverSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBindViewHolder(CoverViewHolder holder, int position) {
		CoverItem item = covers.get(position);
		holder.thumbnail.setImageBitmap(item.bitmap);
		holder.selectedBadge.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		// These cells reach the activity's final else branch, which casts the tag back to
		// CoverItem.
		holder.itemView.setTag(item);
		holder.itemView.setOnClickListener(activity);
	}

	/**
	 * Does not notify; CoverUpdater calls notifyDataSetChanged right after this.
	 */
	public void setCovers(List<CoverItem> list) {
		covers.clear();
		covers.addAll(list);
	}

	@Override
	public int getItemCount() {
		return covers.size();
	}

	@Override
	public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.cover_grid_item, null);
		return new CoverViewHolder(view);
	}

	
}
