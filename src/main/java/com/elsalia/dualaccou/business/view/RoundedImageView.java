package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Only the AttributeSet constructor exists, so this view needs attributes, normally from XML.
 */
public class RoundedImageView extends ImageView {
 
    public RoundedImageView(Context context, AttributeSet attrs){
        super(context, attrs);
 
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }
 
 
    private RectF rect=new RectF();
    private Paint paint=new Paint();
 
    /**
     * Corner radius in raw pixels, the same on every screen density.
     */
    private float roundPx=20;
 
    @Override
    protected void onDraw(Canvas canvas)
    {
        // The rounded rect is drawn in a layer of its own; the drawable is then drawn in a second
        // layer that is merged into it with SRC_IN, which keeps only its pixels inside the rect.
        int layer = canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(null);
        canvas.drawRoundRect(rect, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
 
        Drawable drawable=getDrawable();
 
        if(drawable!=null){
            canvas.saveLayer(rect, paint, Canvas.ALL_SAVE_FLAG);
            // The drawable is stretched over the whole view from the origin, and super.onDraw is
            // never called, so scaleType and padding do not apply.
            drawable.setBounds(0,0,(int)rect.right,(int)rect.bottom);
            drawable.draw(canvas);
        }
        canvas.restoreToCount(layer);
    }
 
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect stays empty until the first size change, so nothing is drawn before layout.
        rect.set(0, 0, w, h);
    }
 
}
