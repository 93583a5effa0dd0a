/*
 * A title bar that shows a left navigation area, a centred title and two option image buttons on
 * the right, with a blue background. It fills itself by inflating its own layout in
 * onFinishInflate, which the framework calls when this view is inflated from XML, and every setter
 * relies on the child views found there. All clicks come to one onClick that dispatches by view id
 * to the navigation, first-option or second-option listener. The setters for the left image, left
 * text and navigation title hide one another, and showing or hiding an option button recomputes
 * the title's side margins.
 */
package com.elsalia.dualaccou.business.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

public class CommonToolbar extends RelativeLayout implements View.OnClickListener {

	/**
	 * Clickable container of the left navigation area; its clicks go to the navigation listener,
	 * or finish the host Activity when none is set.
	 */
	private View mNavigationView;
	private ImageView mLeftMenuImg;
	private TextView mNavigationTitle;
	private TextView mLeftMenuTv;
	private ImageButton mOptionImg;
	private ImageButton mOption2Img;
	private TextView mTitle;
    private OnMenuClickListener mListener;
    private OnMenuClickListener mOptionListener;
    private OnMenuClickListener mSecOptionListener;

    public static final int MENU_NAVIGATION = 0;
    public static final int MENU_FIRST_OPTION = 1;
    public static final int MENU_SEC_OPTION = 2;

	public CommonToolbar(Context context) {
		this(context, null);
	}

	public CommonToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Width in pixels that each visible option button adds to both title margins.
	 */
	private int mMenuWidth;
	public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mMenuWidth = context.getResources().getDimensionPixelSize(R.dimen.menu_max_width);
	}

	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.common_toolbar, this);
        mNavigationView = findViewById(R.id.layout_navigation);
        mNavigationView.setOnClickListener(this);
		mLeftMenuImg = (ImageView) findViewById(R.id.menu_navigation);
		mLeftMenuTv = (TextView) findViewById(R.id.menu_navigation_tv);
        mOptionImg = (ImageButton)findViewById(R.id.menu_first_option);
        mOptionImg.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.toolbar_title);
		mTitle.setOnClickListener(this);
        mOption2Img = (ImageButton)findViewById(R.id.menu_sec_option);
        mOption2Img.setOnClickListener(this);
		mNavigationTitle = (TextView) findViewById(R.id.navigation_title);
		// Applied after inflation, so the whole bar, including the inflated children, sits on the
		// theme colour.
		setBackgroundResource(R.color.theme_blue);
    }

	/**
	 * Gives the title the same margin on both sides so it stays centred while avoiding the
	 * right-hand buttons. For example, with mMenuWidth at 48 px and both buttons VISIBLE, each
	 * margin becomes 96 px; with only one visible, 48 px. A first option hidden through
	 * setOptionMenuVisible is INVISIBLE, not VISIBLE, so it adds no margin.
	 */
	private void updateTitlePadding(){
		int padding = 0;
		if(mOptionImg.getVisibility() == View.VISIBLE){
			padding += mMenuWidth;
		}
		if(mOption2Img.getVisibility() == View.VISIBLE){
			padding += mMenuWidth;
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mTitle.getLayoutParams();
		lp.rightMargin = padding;
		lp.leftMargin = padding;
		mTitle.setLayoutParams(lp);
	}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The navigation case passes MENU_NAVIGATION and each option passes its own constant,
            // so one listener can serve several buttons and tell them apart.
            case R.id.layout_navigation:
                if (mListener != null) {
                    mListener.onMenuClick(v, MENU_NAVIGATION);
                } else {
					// Without a navigation listener the bar acts as a back button, but only when
					// the view's context is itself an Activity; otherwise the click does nothing.
					Context context = getContext();
					if (context instanceof Activity) {
						((Activity)context).finish();
					}
                }
                break;
            case R.id.menu_first_option:
                // With no option listener set, clicks on the option buttons are ignored.
                if (mOptionListener != null) {
                    mOptionListener.onMenuClick(v, MENU_FIRST_OPTION);
                }
                break;
            case R.id.menu_sec_option:
                if (mSecOptionListener != null) {
                    mSecOptionListener.onMenuClick(v, MENU_SEC_OPTION);
                }
                break;
        }
    }

	//显示导航左侧的图标
	public void setLeftMenuImageEnable(boolean enable) {
		// Enabling the image hides the left text, but disabling it does not bring the text back.
		if (enable) {
			mLeftMenuImg.setVisibility(View.VISIBLE);
			mLeftMenuTv.setVisibility(View.GONE);
		} else {
			mLeftMenuImg.setVisibility(View.GONE);
		}
	}

	//设置导航左侧的文本
	public void setLeftMenuText(String text) {
		mLeftMenuTv.setText(text);
	}

	//显示导航左侧的文本
	public void setLeftMenuTextEnable(boolean enable) {
		// Enabling the text hides both the left image and the navigation title; disabling it
		// leaves the other two as they are.
		if (enable) {
			mLeftMenuTv.setVisibility(View.VISIBLE);
			mLeftMenuImg.setVisibility(View.GONE);
			mNavigationTitle.setVisibility(View.GONE);
		} else {
			mLeftMenuTv.setVisibility(View.GONE);
		}
	}


	//设置导航标题的颜色
	public void setLeftTitleColor(int res){
		// Expects a colour resource id, not a colour value; it is resolved to a colour before
		// being applied.
		int color = getResources().getColor(res);
		mNavigationTitle.setTextColor(color);
	}

    public void setNavigationClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

	//设置导航logo
	public void setNavigationLogoResource(int res) {
		mLeftMenuImg.setImageResource(res);
	}

	//设置导航标题
	public void setNavigationTitle(int res) {
		String title = getResources().getString(res);
		mNavigationTitle.setText(title);
	}

	//设置导航标题
	public void setNavigationTitle(String title) {
		mNavigationTitle.setText(title);
	}

	//是否显示导航标题
	public void setNavigationTitleEnable(boolean enable) {
		// Enabling shows the navigation title with the left image and hides both the centred title
		// and the left text. Disabling hides only the navigation title and does not show the
		// centred title again.
		if (enable) {
			mNavigationTitle.setVisibility(View.VISIBLE);
			mTitle.setVisibility(View.GONE);
			mLeftMenuImg.setVisibility(View.VISIBLE);
			mLeftMenuTv.setVisibility(View.GONE);
		} else {
			mNavigationTitle.setVisibility(View.GONE);
		}
	}

    public void setOptionClickListener(OnMenuClickListener listener) {
        mOptionListener = listener;
    }

	//设置选项按钮是否可以点击
    public void setOptionMenuClickable(boolean clickable) {
        // Turns off the first option's clicks without hiding it.
        mOptionImg.setClickable(clickable);
    }

	//设置选项按钮的图标
    public void setOptionMenuResource(int res) {
        mOptionImg.setImageResource(res);
    }

	//设置选项按钮是否可见
    public void setOptionMenuVisible(boolean visible) {
        // Hidden with INVISIBLE, so the button keeps its space in the layout; the margins are then
        // recalculated.
        mOptionImg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		updateTitlePadding();
    }

	public void setSecOptionClickListener(OnMenuClickListener listener) {
        mSecOptionListener = listener;
    }

	//设置第二选项按钮是否可见
    public void setSecOptionMenuVisible(boolean visible) {
        // Hidden with GONE, unlike the first option, so it gives up its space; the margins are
        // then recalculated.
        mOption2Img.setVisibility(visible ? View.VISIBLE : View.GONE);
		updateTitlePadding();
    }

	//设置第二选项按钮的图标
    public void setSecOptionMenuResource(int res) {
        mOption2Img.setImageResource(res);
    }

    //设置标题
    public void setToolbarTitle(int res) {
        // Takes a string resource id; the String overload below sets the text directly.
        mTitle.setText(res);
    }

	//设置标题
	public void setToolbarTitle(String title) {
		mTitle.setText(title);
	}

	//是否显示标题
	public void setToolbarTitleVisibility(boolean visible) {
        if (visible) {
			mTitle.setVisibility(View.VISIBLE);
        } else {
			mTitle.setVisibility(View.GONE);
        }
    }
}
