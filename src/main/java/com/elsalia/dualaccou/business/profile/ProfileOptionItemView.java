/*
 * A reusable option row that inflates its own layout into itself in onFinishInflate and keeps
 * references to the icon, title, description, trailing checkbox or arrow image, divider and top
 * line. Setters change text, visibility and layout params, so they only work after inflation has
 * filled those fields. Clicks on the whole row and changes to the checkbox go to listeners set by
 * the caller, and nothing happens when none is set. The layout setters cast to
 * RelativeLayout.LayoutParams, so the views they touch must sit inside RelativeLayout parents.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.DensityUtil;

/**
 * 个人中心选项ItemView
 */
public class ProfileOptionItemView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View mOptionContentView;
    private ProfileClickListener mListener;
    private CheckBox mOptArrow;
    private ImageView mOptArrowIv;
    private ImageView mOptIcon;
    private View mOptionItemView;
    private TextView mOptText;
    private TextView mLineTv;
    private TextView mOptDescribe;
    private View mRootView;
    private View mView;
    /**
     * Optional; checkbox changes are dropped while it is null.
     */
    private CheckedChangeListener mProfileItemCheckedChangeListener;
    private Context mContext;
    private View mTopLine;

    public ProfileOptionItemView(Context context) {
        this(context, null);
    }

    public ProfileOptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;

    }

    public CheckBox getArrowCheckBox() {
        return mOptArrow;
    }

    /**
     * 获取checkBox的选中状态
     *
     * @return
     */
    public boolean getArrowCheckBoxStatus() {
        return mOptArrow.isChecked();
    }

    public ImageView getArrowIcon() {
        return mOptArrowIv;
    }

    public ImageView getIcon() {
        return mOptIcon;
    }

    public View getOptionItemView() {
        return mOptionItemView;
    }

    public TextView getText() {
        return mOptText;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (mProfileItemCheckedChangeListener != null) {
            mProfileItemCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }

    }

    @Override
    public void onClick(View v) {
        // The view passed on is this row, because the row registers itself as its own click
        // listener.
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as root attaches the layout's views as children, and the call then returns
        // this view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.box_option_item_view, this);
        mOptIcon = (ImageView) findViewById(R.id.opt_icon);
        mOptText = (TextView) findViewById(R.id.opt_text);
        mOptArrow = (CheckBox) findViewById(R.id.opt_arrow);
        // Because this is registered, changing the checkbox from code through setArrowCheckBox
        // also reaches the external checked listener.
        mOptArrow.setOnCheckedChangeListener(this);
        mOptArrowIv = (ImageView) findViewById(R.id.opt_arrow_iv);
        mLineTv = (TextView) findViewById(R.id.id_line_tv);
        setOnClickListener(this);
        mOptDescribe = (TextView) findViewById(R.id.opt_describe);
        mOptionItemView = findViewById(R.id.option_item_view);
        mOptionContentView = findViewById(R.id.opt_content_view);
        mTopLine = findViewById(R.id.id_top_line);
        mRootView = findViewById(R.id.id_rootview);
    }

    /**
     * 设置checkBox 的选中状态
     *
     * @param checked
     */
    public void setArrowCheckBox(boolean checked) {
        // Fires onCheckedChanged, and so the external listener, only when the state actually
        // changes.
        mOptArrow.setChecked(checked);
    }

    /**
     * 通过改变checkbox底图改变它的选中的图标
     *
     * @param resId
     */
    public void setArrowCheckBoxIcon(int resId) {
        // Shows the checkbox and hides the arrow image; setArrowIcon does the reverse, so only one
        // of the two is visible at a time.
        mOptArrow.setVisibility(VISIBLE);
        mOptArrowIv.setVisibility(GONE);
        mOptArrow.setButtonDrawable(resId);
    }

    public void setArrowIcon(int resId) {
        mOptArrow.setVisibility(GONE);
        mOptArrowIv.setVisibility(VISIBLE);
        mOptArrowIv.setBackgroundResource(resId);
    }

    public void setIcon(int resId) {
        mOptIcon.setImageResource(resId);
    }

    public void setItemCheckedChangeListener(CheckedChangeListener changeListener) {
        this.mProfileItemCheckedChangeListener = changeListener;
    }

    public void setLineVisibility(boolean visible) {
        if (visible) {
            mLineTv.setVisibility(VISIBLE);
        } else {
            mLineTv.setVisibility(GONE);
        }
    }

    public void setOptDescribeText(int stringID) {
        mOptDescribe.setText(stringID);
    }

    public void setOptDescribeText(String text) {
        // A null string is ignored, so the previous description stays.
        if (text == null)
            return;
        mOptDescribe.setText(text);
    }

    public void setOptDescribeTextColor(int color) {
        mOptDescribe.setTextColor(color);
    }

    public void setOptDescribeVisibility(boolean visible) {
        if (visible) {
            mOptDescribe.setVisibility(VISIBLE);
        } else {
            mOptDescribe.setVisibility(GONE);
        }
    }

    public void setOptTextDrawableRight(int drawableId) {
        // -1 clears all compound drawables. Otherwise the bounds are set to the drawable's minimum
        // size, because setCompoundDrawables draws nothing for a drawable without bounds, and 5dp
        // of padding is added between text and drawable.
        if (drawableId == -1) {
            mOptText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable rightDrawable = mContext.getResources().getDrawable(drawableId);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mOptText.setCompoundDrawablePadding(DensityUtil.dpToPx(mContext, 5.0F));
                mOptText.setCompoundDrawables(null, null, rightDrawable, null);
            }

        }
    }

    /**
     * The top margin is either the option_top_margin dimension or 0.
     */
    public void setOptionDefaultTopMargin(boolean show) {
        RelativeLayout.LayoutParams localLayoutParams = (LayoutParams) mRootView.getLayoutParams();
        if (show) {
            localLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.option_top_margin);

        } else {
            localLayoutParams.topMargin = 0;

        }
        mRootView.setLayoutParams(localLayoutParams);
    }

    /**
     * The argument is a dimension resource id, resolved to pixels here, not a pixel height.
     */
    public void setOptionHeight(int id) {
        RelativeLayout.LayoutParams localLayoutParams = (LayoutParams) mOptionItemView.getLayoutParams();
        localLayoutParams.height = getResources().getDimensionPixelSize(id);
        mOptionItemView.setLayoutParams(localLayoutParams);
    }

    public void setOptionBackgroundResource(int id) {
        mRootView.setBackgroundResource(id);
    }

    public void setOptionDesTextSize(float size) {
        mOptDescribe.setTextSize(size);
    }

    /**
     * 设置ICON的显示
     *
     * @param visible
     */
    public void setOptionIconVisibility(boolean visible) {
        // The content's left margin is changed together with the icon's visibility, so hiding the
        // icon removes the space it took up.
        if (visible) {
            RelativeLayout.LayoutParams localLayoutParams = (LayoutParams) mOptionContentView.getLayoutParams();
            localLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.personal_center_option_margin_left);
            mOptionContentView.setLayoutParams(localLayoutParams);
            mOptIcon.setVisibility(VISIBLE);
        } else {
            RelativeLayout.LayoutParams localLayoutParams = (LayoutParams) mOptionContentView.getLayoutParams();
            localLayoutParams.leftMargin = 0;
            mOptionContentView.setLayoutParams(localLayoutParams);
            mOptIcon.setVisibility(GONE);
        }
    }

    public void setOptionTextSize(float size) {
        mOptText.setTextSize(size);
    }

    public void setProfileOnClickList(ProfileClickListener clickListener) {
        this.mListener = clickListener;
    }

    public void setText(CharSequence text) {
        mOptText.setText(text);
    }

    public void setText(String text) {
        mOptText.setText(text);
    }

    /**
     * Takes a colour resource id, while setOptDescribeTextColor takes a colour value.
     */
    public void setTextColor(int textColorID) {
        mOptText.setTextColor(getResources().getColor(textColorID));
    }

    /**
     * The height is used as-is, in pixels.
     */
    public void setTopLineHeight(int height) {
        RelativeLayout.LayoutParams localLayoutParams = (LayoutParams) mTopLine.getLayoutParams();
        localLayoutParams.height = height;
        mTopLine.setLayoutParams(localLayoutParams);
    }

    public void setTopLineVisibility(boolean visible) {
        if (visible) {
            mTopLine.setVisibility(VISIBLE);
        } else {
            mTopLine.setVisibility(GONE);
        }
    }

    public void showOptionDefaultMargin() {
        // The same dimension is applied to both the left and right margins.
        RelativeLayout.LayoutParams localLayoutParams = (LayoutParams) mOptionItemView.getLayoutParams();
        localLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.item_view_margin_left_and_right);
        localLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.item_view_margin_left_and_right);
        mOptionItemView.setLayoutParams(localLayoutParams);
    }
}
