/*
 * ImageView that draws its normal content and then, when switched on through setAdIconVisibility,
 * a badge bitmap stretched over its whole bounds.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elsalia.dualaccou.R;

public class ADImageView extends ImageView {

    private boolean isShowAd;

    public ADImageView(Context context) {
        this(context, null);
    }

    public ADImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowAd) {
            // The badge resource is decoded on the first draw with the flag on and then reused;
            // with the flag off it is never decoded.
            if (mAdIcon == null) {
                mAdIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.home_ad_badge);
            }
            // The target rectangle is reset to the current size on every draw, so the badge
            // follows layout changes. A 120x80 view scales the bitmap into 0,0–120,80.
            if (this.mRect == null) {
                this.mRect = new Rect(0, 0, getWidth(), getHeight());
            } else {
                this.mRect.set(0, 0, getWidth(), getHeight());
            }
            canvas.drawBitmap(mAdIcon, null, this.mRect, null);
        }
    }

    private Rect mRect;

    private Bitmap mAdIcon;

    public void setAdIconVisibility(boolean isShowAd) {
        // invalidate() forces a redraw so the change appears immediately.
        this.isShowAd = isShowAd;
        invalidate();
    }
}
