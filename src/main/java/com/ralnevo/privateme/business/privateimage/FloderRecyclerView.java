/*
 * A two-column vertical grid of folder entries. onFinishInflate attaches the layout manager, the
 * spacing decoration and an AlbumGridAdapter. setDataList hands the adapter a sorted copy, so the
 * caller's list keeps its own order. setDataList and setOnRecyclerItemListener both go through
 * mAdapter, so they must be called after inflation.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.imageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloderRecyclerView extends RecyclerView {

    Context mContext;
	
	private AlbumGridAdapter mAdapter;
	private static final int COLUMNS = 2;
	
    ImageDownloader.Scheme mSchema = ImageDownloader.Scheme.FILE;

    public FloderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    
    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
        Context context =  PrivateApp.getInstance();
        setLayoutManager(new GridLayoutManager(context, COLUMNS, LinearLayoutManager.VERTICAL, false));
        setHasFixedSize(true);
        addItemDecoration(new ImageSpacingDecoration());
        mAdapter = new AlbumGridAdapter(this, this);
        setAdapter(mAdapter);
    }

    public void setDataList(List<FolderItem> list) {
        // The list must be an ArrayList or the cast throws ClassCastException. The clone is
        // shallow, so the FolderItem objects are shared and only the ordering is private to this
        // view.
        @SuppressWarnings("unchecked")
        ArrayList<FolderItem> entityList = (ArrayList<FolderItem>)((ArrayList<FolderItem>)list).clone();
        entityList = (ArrayList<FolderItem>) (sortList(entityList));
        mAdapter.setItems(entityList);
    }
    
    public void setOnRecyclerItemListener(ItemClickListener listener) {
        mAdapter.setItemClickListener(listener);
    }

    public List<FolderItem> sortList(List<FolderItem> entityList) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(entityList, new FolderNameComparator(this));
        return entityList;
    }
    
}
