/*
 * Extracts a dark vibrant colour from an app icon and stores it. The drawable is cast to
 * BitmapDrawable, and Palette generates synchronously on the calling thread. The swatch's RGB is
 * saved under AppIconColorCache.colorKey for the package, and then an AppColorUpdatedEvent is
 * posted. When the palette has no dark vibrant swatch, nothing is saved or posted.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.event.AppColorUpdatedEvent;
import com.elsalia.dualaccou.client.local.LocalSettings;

import org.greenrobot.eventbus.EventBus;

final class PaletteColorRunnable implements Runnable {
    final Drawable drawable;
    final AppModel model;

    PaletteColorRunnable(Drawable drawable, AppModel appModel) {
        this.drawable = drawable;
        this.model = appModel;
    }

    @Override
    public void run() {
        Palette palette = Palette.from(((BitmapDrawable)this.drawable).getBitmap()).generate();
        if (palette.getDarkVibrantSwatch() == null) {
            return;
        }
        LocalSettings.getInstance().putInt(AppIconColorCache.colorKey(this.model.packageName), palette.getDarkVibrantSwatch().getRgb());
        EventBus.getDefault().post(new AppColorUpdatedEvent());
    }
}
