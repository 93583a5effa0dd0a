/*
 * Bottom bar with a restore row and a delete row, each made of an icon and a label, whose look and
 * click handling are set from outside. The layout is inflated into this view in onFinishInflate.
 * The setters need that call to have happened first, because every child field is null until then.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

public class PrivateImageHomeBottomView extends LinearLayout {
    private Context context;
    private View mView;
    private LinearLayout mRootView;
    private LinearLayout mRestore;
    private LinearLayout mDelete;
    private ImageView mRestoreIcon;
    private ImageView mDeleteIcon;
    private TextView mRestoreTv;
    private TextView mDeleteTv;

    public PrivateImageHomeBottomView(Context context) {
        this(context,null);
    }

    public PrivateImageHomeBottomView(Context context,AttributeSet attrs) {
        super(context, attrs, 0);
        // The context is kept to inflate the layout and to resolve color resources.
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated into this LinearLayout itself, so the children are found with
        // this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.private_image_bootom_view, this);
        mRootView = (LinearLayout) findViewById(R.id.bottom_lin_layout);
        mRestore = (LinearLayout) findViewById(R.id.restore_lin_layout);
        mDelete = (LinearLayout) findViewById(R.id.del_lin_layout);
        mRestoreIcon = (ImageView) findViewById(R.id.restore_icon);
        mDeleteIcon = (ImageView) findViewById(R.id.del_icon);
        mRestoreTv = (TextView) findViewById(R.id.restore_tv);
        mDeleteTv = (TextView) findViewById(R.id.del_tv);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context's
     * resources; setRestoreTextColor and setDelTextColor work the same way.
     */
    public void setBgColor(int bgColor){
        mRootView.setBackgroundColor(context.getResources().getColor(bgColor));
    }

    public void setRestoreIcon(int icon){
        mRestoreIcon.setImageResource(icon);

    }

    public void setRestoreText(String text){
        mRestoreTv.setText(text);
    }

    public void setRestoreBg(int bg){
        mRestore.setBackgroundResource(bg);
    }

    /**
     * The listener is set on the whole restore row, not only on its icon or label.
     */
    public void setRestoreListener(OnClickListener listener){
        mRestore.setOnClickListener(listener);
    }

    public void setRestoreTextColor(int color){
        mRestoreTv.setTextColor(context.getResources().getColor(color));
    }

    public void setDeleteIcon(int icon){
        mDeleteIcon.setImageResource(icon);
    }

    public void setDelText(String text){
        mDeleteTv.setText(text);
    }

    public void setDeleteBg(int bg){
        mDelete.setBackgroundResource(bg);
    }
   public void setDeleteListener(OnClickListener listener){
        mDelete.setOnClickListener(listener);
    }

    public void setDelTextColor(int color){
        mDeleteTv.setTextColor(context.getResources().getColor(color));
    }

}
