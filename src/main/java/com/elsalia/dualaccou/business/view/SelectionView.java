/*
 * An abstract RecyclerView that adds multi-selection over its own copy of the data. In
 * MODE_SELECT, items are added to or removed from a separate selected list, and the listener is
 * told about each mode change and the new selected and total counts.
 */
package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionView<T> extends RecyclerView{

	public static final int MODE_NORMAL = 0;
	public static final int MODE_SELECT = 1;

	public Context mContext;
	protected int mSelectionMode;
	/**
	 * Owned copy of the data, refilled by setDataList; items are compared with contains and
	 * equals.
	 */
	protected List<T> mDataList;
	protected List<T> mSelectList;

	public SelectionListener mListener;

	public SelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mDataList = new ArrayList<>();
		mSelectList = new ArrayList<>();
	}

	public void setDataList(List<T> dataList) {
		mDataList.clear();
		// Copies the list rather than keeping it and leaves the current selection untouched.
		mDataList.addAll(dataList);
	}

	public void enterSelectionMode() {
		if (mSelectionMode == MODE_SELECT) {
			return;
		}
		mSelectionMode = MODE_SELECT;
		if (mListener != null) {
			mListener.onSelectionModeChange(mSelectionMode);
		}
	}

	public void leaveSelectionMode() {
		if (mSelectionMode == MODE_NORMAL) {
			return;
		}
		// Leaving selection mode drops the whole selection before the listener hears about the
		// mode change.
		mSelectList.clear();
		mSelectionMode = MODE_NORMAL;
		if (mListener != null) {
			mListener.onSelectionModeChange(mSelectionMode);
		}
	}

	public boolean inSelectionMode() {
		return mSelectionMode == MODE_SELECT;
	}

	public void setSelectionListener(SelectionListener listener) {
		mListener = listener;
	}

	public List<T> getSelectedList() {
		return mSelectList;
	}

	public boolean isSelectedAll() {
		// Compares sizes only, so when both lists are empty this returns true.
		return mSelectList.size() == mDataList.size();
	}

	public void selectAll() {
		mSelectList.clear();
		mSelectList.addAll(mDataList);
		if (mListener != null) {
			mListener.onSelectionChange(mSelectList.size(), mDataList.size());
		}
	}

	public void select(T data) {
		// Adding an item that is already selected is skipped, but the listener is still notified.
		if (!mSelectList.contains(data)) {
			mSelectList.add(data);
		}
		if (mListener != null) {
			mListener.onSelectionChange(mSelectList.size(), mDataList.size());
		}
	}

	public void deselect(T data) {
		if (mSelectList.contains(data)) {
			mSelectList.remove(data);
		}
		if (mListener != null) {
			mListener.onSelectionChange(mSelectList.size(), mDataList.size());
		}
	}

	public boolean isSelected(T data) {
		return mSelectList.contains(data);
	}

	public void deselectAll() {
		mSelectList.clear();
		if (mListener != null) {
			mListener.onSelectionChange(mSelectList.size(), mDataList.size());
		}
	}

	public void clearSelect() {
		// Unlike deselectAll, this clears the selection without notifying the listener.
		mSelectList.clear();
	}
}
