/*
 * Shows a three-page guide in a pager with a circle indicator and reveals the positive button only
 * on the last page. The constructor builds the pages from one shared item layout, each with its
 * own title, setup text and image, and keeps them in mViewList. onFinishInflate then finds the
 * pager, indicator and button among the children inflated from XML and wires the adapter and page
 * listener to them. The adapter is built with this view, and onPageSelected uses the page count to
 * decide when to show the button.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.view.CircleIndicator;
import com.elsalia.dualaccou.business.view.PmViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuidePageView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mGuideHideApp;
    private View mGuideImage;
    private PmViewPager mGuideViewPager;
    private CircleIndicator mIndicator;
    private TextView mPositiveBtn;
    private View mGuideCalculator;
    private ImageView mItem1Img;
    private ImageView mItem2Img;
    private ImageView mItem3Img;

    /**
     * Pages are held in the order they were added, and the list size tells onPageSelected which
     * position is last.
     */
    List<View> mViewList;
    /**
     * This initialiser runs before the constructor body, so mViewList is still null at the moment
     * the adapter is built with this view.
     */
    private PagerAdapter mAdapter = new GuidePagerAdapter(this);

    public GuidePageView(Context context) {
        this(context, null);
    }

    public GuidePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mViewList = new ArrayList<>();
        // initUI needs mInflater and mViewList, so both are assigned before it runs.
        initUI();
    }

    private void initUI() {
        // The page is inflated with no parent, so it is not attached here and is only kept in the
        // list.
        mGuideHideApp = mInflater.inflate(R.layout.layout_item_home_guide, null);
        TextView titleTv = (TextView) mGuideHideApp.findViewById(R.id.tv_help_title);
        titleTv.setText(R.string.label_hide_app);
        TextView setupTv = (TextView) mGuideHideApp.findViewById(R.id.tv_help_guide_setup);
        setupTv.setText(R.string.label_hide_app_setup);
        mItem1Img = (ImageView) mGuideHideApp.findViewById(R.id.img_help_guide_item);
        AppUtil.setImageFromResource(mItem1Img, R.drawable.help_hideapp);

        // The order of the adds sets the page order: hide app, hide image, then calculator.
        mViewList.add(mGuideHideApp);

        mGuideImage = mInflater.inflate(R.layout.layout_item_home_guide, null);
        TextView imageTitleTv = (TextView) mGuideImage.findViewById(R.id.tv_help_title);
        imageTitleTv.setText(R.string.label_hide_image);
        TextView imageSetupTv = (TextView) mGuideImage.findViewById(R.id.tv_help_guide_setup);
        imageSetupTv.setText(R.string.label_hide_image_setup);
        mItem2Img = (ImageView) mGuideImage.findViewById(R.id.img_help_guide_item);
        AppUtil.setImageFromResource(mItem2Img, R.drawable.help_hideimage);
        mViewList.add(mGuideImage);

        mGuideCalculator = mInflater.inflate(R.layout.layout_item_home_guide, null);
        TextView calculatorTitleTv = (TextView) mGuideCalculator.findViewById(R.id.tv_help_title);
        calculatorTitleTv.setText(R.string.label_help_type_1);
        TextView calculatorSetupTv = (TextView) mGuideCalculator.findViewById(R.id.tv_help_guide_setup);
        calculatorSetupTv.setText(R.string.label_help_type_1_setup);
        mItem3Img = (ImageView) mGuideCalculator.findViewById(R.id.img_help_guide_item);
        AppUtil.setImageFromResource(mItem3Img, R.drawable.help_hidecalculator);
        mViewList.add(mGuideCalculator);

        // When a navigation bar is present, each image gets a dimen_25 top margin. The casts
        // require each image's parent in layout_item_home_guide to be a LinearLayout, or a
        // ClassCastException is thrown.
        if(AppUtil.hasNavigationBar(mContext)){
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mItem1Img.getLayoutParams();
            params1.topMargin = (int) mContext.getResources().getDimension(R.dimen.dimen_25);
            mItem1Img.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mItem2Img.getLayoutParams();
            params2.topMargin = (int) mContext.getResources().getDimension(R.dimen.dimen_25);
            mItem2Img.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mItem3Img.getLayoutParams();
            params3.topMargin = (int) mContext.getResources().getDimension(R.dimen.dimen_25);
            mItem3Img.setLayoutParams(params3);
        }
    }

    @Override
    protected void onFinishInflate() {
        // The XML children exist only after inflation finishes, so the findViewById lookups below
        // are done here and not in the constructor.
        super.onFinishInflate();

        mGuideViewPager = (PmViewPager) findViewById(R.id.vp_guide);
        mGuideViewPager.setPageMargin(0);

        mIndicator = (CircleIndicator) findViewById(R.id.guide_indicator);
        mPositiveBtn = (TextView) findViewById(R.id.tv_positive);

        mGuideViewPager.setAdapter(mAdapter);
        // The indicator is attached after setAdapter, so the pager it receives already has its
        // pages.
        mIndicator.setViewPager(mGuideViewPager);

        mGuideViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mViewList.size() - 1 == position) {
            mPositiveBtn.setVisibility(View.VISIBLE);
        } else {
            mPositiveBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
