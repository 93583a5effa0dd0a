/*
 * Turns AppListAdapter rows into a single-choice picker: each bound row gets this adapter as its
 * click listener and its position as its tag. A click reads that position back, records the row's
 * model and index, and reports the model to the listener given at construction.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.view.View;

import com.elsalia.dualaccou.business.AppModel;

public class SelectableAppAdapter extends AppListAdapter implements View.OnClickListener {

	private static final String TAG = SelectableAppAdapter.class.getSimpleName();

	private AppModel appModel;
	private int selectedIndex;

	public SelectableAppAdapter(Context context, int headerDisplay,
			AppSelectListener listener) {
		super(context, headerDisplay, listener);
	}

	public AppModel getAppModel() {
		return appModel;
	}

	/**
	 * Resets the index to 0, whatever list position the model has.
	 */
	public void setAppModel(AppModel appModel) {
		this.appModel = appModel;
		this.selectedIndex = 0;
	}

	@Override
	protected void bindItem(AppViewHolder holder, int position, ListItem item) {
		holder.itemView.setOnClickListener(this);
		holder.itemView.setTag(Integer.valueOf(position));
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null && Integer.class.isInstance(tag)) {
			int position = (Integer) tag;
			ListItem item = items.get(position);
			this.appModel = item.model;
			this.selectedIndex = position;

			listener.onAppSelected(item.model);
		}
	}
}
