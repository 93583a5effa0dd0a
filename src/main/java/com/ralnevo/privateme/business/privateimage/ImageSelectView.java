/*
 * A three-column selectable grid of PmImageFile items built on SelectionView. The data list goes
 * both to the superclass and to an ImageSelectAdapter. Selection changes restyle the on-screen
 * cells directly and ask the adapter to rebind the rest. A static map caches image lists by id,
 * and ID_ALL_PICS keys the list read by getPhotoItems. Because each constructor replaces that map,
 * every caller sees the newest instance's cache.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.view.SelectionView;
import com.elsalia.dualaccou.imageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectView extends SelectionView<PmImageFile> {
    public static final String ID_ALL_PICS = "-100";
    private static final String TAG = ImageSelectView.class.getSimpleName();
    /**
     * Static, so every instance shares it. Each constructor replaces it with a new empty map, and
     * clearCache empties it.
     */
    private static Map<String, List<PmImageFile>> mPhotoCache;

    private static final int COLUMNS = 3;

    private ImageSelectAdapter mAdapter;
    ImageDownloader.Scheme mSchema = ImageDownloader.Scheme.FILE;
    public ImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPhotoCache = new HashMap<String, List<PmImageFile>>();
    }

    /**
     * An instance must have been constructed first, because the map is created only in the
     * constructor. Returns null when nothing is cached under ID_ALL_PICS.
     */
    public static List<PmImageFile> getPhotoItems() {
        return mPhotoCache.get(ID_ALL_PICS);
    }
    
    public void cacheList(String id, List<PmImageFile> list) {
        mPhotoCache.put(id, list);
    }
    
    public void clearCache() {
        if (mPhotoCache != null) {
            mPhotoCache.clear();
        }
    }
    
    @Override
    public void deselectAll() {
        mSelectList.clear();
        if (mListener != null) {
            // Reports zero selected out of the data size, for example (0, 12).
            mListener.onSelectionChange(mSelectList.size(), mDataList.size());
        }
        notifyItemsDirty();
    }
    
    @Override
    public void enterSelectionMode() {
        super.enterSelectionMode();
        notifyItemsDirty();
    }

    public List<PmImageFile> getCacheList(String id) {
        if (mPhotoCache == null) {
            return null;
        }
        return mPhotoCache.get(id);
    }

    public int getDataCount() {
        return mAdapter.getFileCount();
    }
    
    @Override
    public void leaveSelectionMode() {
        super.leaveSelectionMode();
        notifyItemsDirty();
    }

    /**
     * Updates selection visuals in two passes. First, attached children are restyled in place;
     * then every data position not among them gets notifyItemChanged so it rebinds when scrolled
     * in. For example, with 30 items and children at positions 6 to 17, those twelve are styled
     * here and positions 0-5 and 18-29 are notified.
     */
    protected void notifyItemsDirty() {
        int count = this.getChildCount();
        final List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            if (i >= count) {
                break;
            }
            int index = getChildPosition(child);
            // Children without an adapter position are skipped.
            if (index < 0) {
                continue;
            }
            list.add(index);
            if (index >= mDataList.size()) {
                continue;
            }
            ImageSelectViewHolder holder = new ImageSelectViewHolder(child);
            if (inSelectionMode()) {
                holder.selectionMark.setVisibility(View.VISIBLE);
            } else {
                // Outside selection mode the mark is hidden but keeps its layout space, and the
                // border is cleared.
                holder.selectionMark.setVisibility(View.INVISIBLE);
                holder.selectedBorder.setSelected(false);
            }
            // One selected flag drives the mark, the cell, the thumbnail and the selected icon;
            // the icon uses GONE, so it frees its space when off.
            boolean isSelected = isSelected(mDataList.get(index));
            holder.selectionMark.setSelected(isSelected);
            holder.itemView.setSelected(isSelected);
            holder.thumbnail.setSelected(isSelected);
            if (isSelected) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }
        // items without a visible child are refreshed through the adapter
        for (int idx = 0; idx < mDataList.size(); idx++) {
            if (list.contains(idx)) {
                continue;
            }
            getAdapter().notifyItemChanged(idx);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = PrivateApp.getInstance();
        setLayoutManager(new GridLayoutManager(context, COLUMNS, LinearLayoutManager.VERTICAL, false));
        setHasFixedSize(true);
        addItemDecoration(new ImageSpacingDecoration());
        mAdapter = new ImageSelectAdapter(this, this);
        setAdapter(mAdapter);
    }

    @Override
    public void selectAll() {
        // Clearing first keeps any item from being held twice. Afterwards the selection matches
        // mDataList in order, so the listener sees count equal to total, for example (12, 12).
        mSelectList.clear();
        for (PmImageFile info : mDataList) {
            mSelectList.add(info);
        }
        if (mListener != null) {
            mListener.onSelectionChange(mSelectList.size(), mDataList.size());
        }
        notifyItemsDirty();
    }

    @Override
    public void setDataList(List<PmImageFile> list) {
        // The superclass and the adapter receive the same list object.
        super.setDataList(list);
        mAdapter.setFiles(list);
    }


    public void setDecodeSchema(ImageDownloader.Scheme schema) {
        mSchema = schema;

    }

    public void setOnRecyclerItemListener(ItemClickListener listener) {
        mAdapter.setItemClickListener(listener);
    }

}
