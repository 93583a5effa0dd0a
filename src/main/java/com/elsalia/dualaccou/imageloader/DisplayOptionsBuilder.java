/*
 * A fluent builder that passes each setting to the library's DisplayImageOptions.Builder and wraps
 * the result in DisplayOptions. Callers give the app's own ImageScaleType and get a DisplayOptions
 * back. Every setter returns this, so calls can be chained.
 */
package com.elsalia.dualaccou.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.elsalia.dualaccou.imageloader.core.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class DisplayOptionsBuilder {

    /**
     * One library builder per instance, so settings add up across calls until build is called.
     */
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public DisplayOptionsBuilder showImageOnLoading(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageOnLoading(Drawable drawable) {
        builder.showImageOnLoading(drawable);
        return this;
    }

    public DisplayOptionsBuilder showImageForEmptyUri(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageForEmptyUri(Drawable drawable) {
        builder.showImageForEmptyUri(drawable);
        return this;
    }

    public DisplayOptionsBuilder showImageOnFail(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageOnFail(Drawable drawable) {
        builder.showImageOnFail(drawable);
        return this;
    }

    public DisplayOptionsBuilder resetViewBeforeLoading(boolean reset) {
        builder.resetViewBeforeLoading(reset);
        return this;
    }

    public DisplayOptionsBuilder cacheInMemory(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    public DisplayOptionsBuilder considerExifParams(boolean consider) {
        builder.considerExifParams(consider);
        return this;
    }

    public DisplayOptionsBuilder displayer(BitmapDisplayer displayer) {
        builder.displayer(displayer);
        return this;
    }

    public DisplayOptionsBuilder bitmapConfig(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /**
     * Mapped by constant name, so EXACTLY_STRETCHED becomes the library's EXACTLY_STRETCHED. Each
     * app constant needs a library constant with the same name, or valueOf throws
     * IllegalArgumentException.
     */
    public DisplayOptionsBuilder imageScaleType(ImageScaleType type) {
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(type.name()));
        return this;
    }

    /**
     * Each call builds from the settings made so far, so one builder can produce several
     * DisplayOptions.
     */
    public DisplayOptions build() {
        return new DisplayOptions(builder.build());
    }
}
