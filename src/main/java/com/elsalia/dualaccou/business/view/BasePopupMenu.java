/*
 * Base for popup menus anchored to a view: a subclass builds the content, and show places it below
 * the anchor or flips it above when the space below is too small. The one PopupWindow made in the
 * constructor is reused by every show call, and each call rebuilds its content. Clicks routed to
 * this object through onClick go to the item listener if one is set. setData stores any object,
 * which the caller can read back later with getData.
 */
package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.helper.utils.LogUtils;

public abstract class BasePopupMenu implements View.OnClickListener {

    private PopupWindow popupWindow;
    private Object data;
    private OnPopupItemClickListener listener;
    private Context context;

    public BasePopupMenu(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    public void setItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void show(View anchorView) {
        View contentView = createContentView();
       popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
       popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
       popupWindow.setOutsideTouchable(true);
       popupWindow.setTouchable(true);
       popupWindow.setFocusable(true);
       popupWindow.setBackgroundDrawable(new BitmapDrawable());
       popupWindow.setContentView(contentView);
       // Measuring with UNSPECIFIED gives the content's natural height before it is on screen,
       // which the placement check below needs.
       contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int style = R.style.animate_popup_bottom_enter;
        int contentViewHeight = contentView.getMeasuredHeight();
        float anchorHeight = anchorView.getHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorY = location[1];
        LogUtils.log("BasePopupMenu", "sScreenHeight:" + PrivateApp.sScreenHeight + ",item_y:" + anchorY + ",contentView_height:" + contentViewHeight + ",itemHeight:" + anchorHeight);

        // A measured height of 0 falls back to twice dimen_48dp.
        if (contentViewHeight == 0){
            contentViewHeight = (int) context.getResources().getDimension(R.dimen.dimen_48dp) * 2;
        }
        // Not enough room below the anchor: show the popup above it
        int yOff;
        // Example: screen height 1920, anchor top 1700, anchor height 100, content 200; the room
        // below is 120 < 200, so yOff = -300 and the popup sits directly above the anchor with the
        // top animation.
        if ((int)(PrivateApp.sScreenHeight - (anchorY + anchorHeight))  < contentViewHeight){
            yOff = (int) (0 - contentViewHeight - anchorHeight);
            style = R.style.animate_popup_top_enter;
        }else{
            yOff = 0;
        }
       popupWindow.setAnimationStyle(style);
       popupWindow.showAsDropDown(anchorView, 0, yOff);
    }


    public Object getData() {
        return data;
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Called at the start of each show, so every opening gets a freshly built view.
     */
    protected abstract View createContentView();
}
