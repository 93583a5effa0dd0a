/*
 * Provides one zoomable photo page for each path in the activity's mPaths. Each page is inflated
 * fresh and loads its image through the shared ImageLoader from a CRYPTO-scheme URI, with a
 * listener that controls the page's spinner. Tapping a page toggles the bars. The inflated layout
 * serves as the page key, which is why isViewFromObject compares identity and destroyItem removes
 * that object.
 */
package com.ralnevo.privateme.business.privateimage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.imageloader.ImageLoader;
import com.elsalia.dualaccou.imageloader.core.download.ImageDownloader;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {
    final PictureViewPagerActivity activity;

    ImagePagerAdapter(PictureViewPagerActivity activity) {
        this.activity = activity;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = activity.getLayoutInflater().inflate(R.layout.image_pager_item, null);
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
        ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        // The position indexes mPaths directly, so the list must not shrink while the pager still
        // holds pages built from it.
        String path = activity.mPaths.get(position);
        String uri = ImageDownloader.Scheme.CRYPTO.wrap(path);
        ImageLoader.getInstance().displayImage(uri, imageView, activity.mDisplayOptions, new ImageLoadingProgressListener(this, spinner));
        imageView.setOnViewTapListener(new ToggleBarsClickListener(this));
        container.addView(imageLayout);
        return imageLayout;
    }

    public int getCount() {
        return activity.mPaths.size();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so changes to
     * mPaths never leave stale pages on screen.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
