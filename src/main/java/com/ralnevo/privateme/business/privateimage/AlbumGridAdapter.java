/*
 * Binds the album list to grid tiles. setItems swaps the list. Each bind sets the name and count
 * text, starts a cover load through ImageLoader and attaches an ItemClickDispatcher for the tile.
 * Every cover shares one set of display options and one thumbnail size.
 */
package com.ralnevo.privateme.business.privateimage;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.imageloader.DisplayOptions;
import com.elsalia.dualaccou.imageloader.DisplayOptionsBuilder;
import com.elsalia.dualaccou.imageloader.ImageLoader;
import com.elsalia.dualaccou.imageloader.core.ImageScaleType;
import com.elsalia.dualaccou.imageloader.core.ImageSize;

import java.util.ArrayList;

/**
 * Album tiles of FloderRecyclerView: cover, name and image count. A tap is passed to
 * onItemClickListener with the tile's FolderItem.
 */
class AlbumGridAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Starts empty, so the grid shows nothing until setItems is called.
     */
    private ArrayList<FolderItem> items = new ArrayList<FolderItem>();
    private final FloderRecyclerView folderView;
    private final DisplayOptions displayOptions;
    private final ImageSize imageSize;
    ItemClickListener onItemClickListener;

    AlbumGridAdapter(FloderRecyclerView view, FloderRecyclerView listView) {
        folderView = view;
        // One placeholder for loading, for an empty uri and for failure alike. RGB_565 uses 2
        // bytes per pixel instead of 4 and has no alpha.
        displayOptions = new DisplayOptionsBuilder().showImageOnLoading(R.mipmap.pm_image_placeholder)
                .showImageForEmptyUri(R.mipmap.pm_image_placeholder).showImageOnFail(R.mipmap.pm_image_placeholder)
                .cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        imageSize = ThumbnailSizeFactory.create();
    }

    void setItems(ArrayList<FolderItem> items) {
        // The list is kept, not copied, so later changes made by the caller show after the next
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    void setItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pm_album_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FolderItem folder = items.get(position);
        holder.name.setText(folder.bucketName);
        holder.count.setText(String.valueOf(folder.count));
        ImageLoader.getInstance().displayImage(folderView.mSchema.wrap(folder.coverPath), holder.cover, displayOptions, imageSize);
        // A new dispatcher is built on each bind with this holder's current folder and position.
        holder.itemView.setOnClickListener(new ItemClickDispatcher(this, holder, folder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
