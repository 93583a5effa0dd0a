/*
 * Binds a grid of PmImageFile thumbnails together with each item's selection state. The adapter
 * keeps its own list, which setFiles replaces as a whole. Selection mode and the selected files
 * come from an ImageSelectView held through a weak reference; if that reference is cleared,
 * binding returns without touching the holder. Thumbnails load through the shared ImageLoader at
 * the size given by ThumbnailSizeFactory. Each bind attaches new click and long-click listeners
 * that carry the file, holder and position.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.DensityUtil;
import com.elsalia.dualaccou.imageloader.DisplayOptions;
import com.elsalia.dualaccou.imageloader.DisplayOptionsBuilder;
import com.elsalia.dualaccou.imageloader.ImageLoader;
import com.elsalia.dualaccou.imageloader.core.FadeInBitmapDisplayer;
import com.elsalia.dualaccou.imageloader.core.ImageScaleType;
import com.elsalia.dualaccou.imageloader.core.ImageSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectViewHolder> {
    /**
     * The adapter owns this list; setFiles clears and refills it, so later changes to the caller's
     * list do not show here until setFiles is called again.
     */
    private List<PmImageFile> files = new ArrayList();
    private Context context;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;
    private ImageSize imageSize;
    /**
     * Strong reference, used only for mContext and mSchema; the selection state is read through
     * selectViewRef instead.
     */
    final ImageSelectView selectView;
    /**
     * onBindViewHolder reads this and returns early when it gives null.
     */
    private WeakReference<ImageSelectView> selectViewRef;
    public ItemClickListener itemClickListener;

    public ImageSelectAdapter(ImageSelectView view, ImageSelectView weakView) {
        context = PrivateApp.getContext();
        selectView = view;
        this.selectViewRef = new WeakReference(weakView);
        initOptions();
    }

    private void initOptions() {
        // The placeholder shows while loading, for empty URIs and on failure. Images are cached in
        // memory and on disk, fade in over 500 ms, and decode as RGB_565.
        displayOptions = new DisplayOptionsBuilder().showImageOnLoading(R.mipmap.pm_image_placeholder).showImageForEmptyUri(R.mipmap.pm_image_placeholder).showImageOnFail(R.mipmap.pm_image_placeholder).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(500)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        imageSize = ThumbnailSizeFactory.create();
        imageLoader = ImageLoader.getInstance();
    }

    public ImageSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the layout params of the item root in XML are
        // not applied.
        return new ImageSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.private_image_grid_item, null));
    }

    public void setFiles(List<PmImageFile> files) {
        this.files.clear();
        this.files.addAll(files);
        // Every item is redrawn; an empty list leaves the grid empty, while a null list makes
        // addAll throw.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public int getItemCount() {
        return files.size();
    }

    public int getFileCount() {
        return files != null ? files.size() : 0;
    }

    public void onBindViewHolder(ImageSelectViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams;
        ImageSelectView parentView = selectViewRef.get();
        if (parentView == null) {
            return;
        }
        // Positions 0 to 2 get a 2 dp top margin, and every later position is set back to 0. The
        // reset is needed because a recycled holder keeps the params from its earlier position.
        if (position < 3) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dpToPx(selectView.mContext, 2.0f);
            holder.itemLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 0;
            holder.itemLayout.setLayoutParams(layoutParams);
        }
        PmImageFile file = files.get(position);
        // Outside selection mode the mark becomes INVISIBLE, so it still takes up space, and the
        // border and icon are cleared so a recycled holder does not show an old selection.
        if (parentView.inSelectionMode()) {
            holder.selectionMark.setVisibility(android.view.View.VISIBLE);
            if (parentView.isSelected(file)) {
                holder.selectionMark.setSelected(true);
                holder.selectedBorder.setSelected(true);
                holder.selectedIcon.setVisibility(android.view.View.VISIBLE);
            } else {
                holder.selectionMark.setSelected(false);
                holder.selectedBorder.setSelected(false);
                holder.selectedIcon.setVisibility(android.view.View.GONE);
            }
        } else {
            holder.selectionMark.setVisibility(android.view.View.INVISIBLE);
            holder.selectedBorder.setSelected(false);
            holder.selectedIcon.setVisibility(android.view.View.GONE);
        }
        holder.thumbnail.setSelected(parentView.inSelectionMode() && parentView.isSelected(file));
        String path = file.path;
        // The path is wrapped with mSchema before loading, and the image is requested at the size
        // from ThumbnailSizeFactory.
        imageLoader.displayImage(selectView.mSchema.wrap(path), holder.thumbnail, displayOptions, imageSize);
        // New listeners are created on every bind so they capture this file and position, not
        // those of the item the recycled holder showed before.
        holder.thumbnail.setOnClickListener(new ImageClickListener(this, parentView, file, holder, position, path));
        holder.thumbnail.setOnLongClickListener(new ImageLongClickListener(this, parentView, file, holder));
        holder.itemView.setTag(path);
    }
}
