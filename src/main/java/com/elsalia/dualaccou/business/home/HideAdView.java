/*
 * Shows a native ad over a default placeholder and picks the ad slot from an XML attribute. The
 * constructor reads the slot, and onFinishInflate then inflates the ad layout into this view,
 * shows or hides the placeholder, sets up the image loader and requests the ad. The request goes
 * to NativeAdRegistry with a listener that holds this view. loadIconAndBanner loads the icon and
 * cover images and posts the text binding to the main thread. adShowAnim fades an ad view in while
 * the placeholder fades out, and release destroys the ad for the current slot.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.ad.NativeAdRegistry;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.util.NetworkUtils;
import com.elsalia.dualaccou.imageloader.DisplayOptions;
import com.elsalia.dualaccou.imageloader.DisplayOptionsBuilder;
import com.elsalia.dualaccou.imageloader.ImageLoader;
import com.elsalia.dualaccou.imageloader.core.ImageSize;

public class HideAdView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * Stays SEARCH_BANNER when the attribute is missing or matches neither type.
     */
    AdManager.AdType mBanner = AdManager.AdType.SEARCH_BANNER;
    ImageView mAdIcon;
    ImageView mAdBigIV;
    TextView mAdTitleTv;
    TextView mAdContentTv;
    RelativeLayout mAdRT;
    private ImageLoader mImageLoader;
    private DisplayOptions mOptions;

    private ImageSize adIconSize;

    private ImageView mDefaultIv;
    FrameLayout mDefaultBg;

    public HideAdView(Context context) {
        this(context, null);
    }

    public HideAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdBanner);
        // Index 0 of the AdBanner styleable holds the type name, which is compared against each
        // type's toString().
        String adType = a.getString(0);
        if (AdManager.AdType.APPLIST_BANNER.toString().equals(adType)) {
            mBanner = AdManager.AdType.APPLIST_BANNER;
        } else if(AdManager.AdType.SEARCH_BANNER.toString().equals(adType)){
            mBanner = AdManager.AdType.SEARCH_BANNER;
        }
        // A TypedArray must be recycled once it has been read and must not be used afterwards.
        a.recycle();
    }

    private void initImageLoader() {
        // RGB_565 stores 2 bytes per pixel and no alpha, against 4 bytes for ARGB_8888, which
        // halves bitmap memory.
        mOptions = new DisplayOptionsBuilder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With this view as the root, the layout's children are attached directly, so rootView is
        // this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ad, this);
        mDefaultBg = (FrameLayout) rootView.findViewById(R.id.default_bg);
        mDefaultIv = (ImageView) rootView.findViewById(R.id.ad_default_iv);
        AppUtil.setImageFromResource(mDefaultIv, R.drawable.view_el);
        // Only APPLIST_BANNER shows the placeholder and makes it clickable. SEARCH_BANNER hides it
        // but keeps its space, and gets no click listener.
        if (AdManager.AdType.APPLIST_BANNER.equals(mBanner)) {
            mDefaultBg.setVisibility(VISIBLE);
            mDefaultBg.setOnClickListener(this);
        } else if (AdManager.AdType.SEARCH_BANNER.equals(mBanner)) {
            mDefaultBg.setVisibility(INVISIBLE);
        }
        mAdIcon = (ImageView) rootView.findViewById(R.id.ad_icon_iv);
        mAdBigIV = (ImageView) rootView.findViewById(R.id.ad_singlebanner_iv);
        mAdTitleTv = (TextView) rootView.findViewById(R.id.ad_title_tv);
        mAdContentTv = (TextView) rootView.findViewById(R.id.ad_desc_tv);
        mAdRT = (RelativeLayout) rootView.findViewById(R.id.ad_rt);
        // The loader and options are set before loadAd, because loadIconAndBanner reads them when
        // the ad arrives.
        initImageLoader();
        loadAd(mBanner);
    }

    public void loadAd(AdManager.AdType adType) {
        // The slot is stored before the checks, so release destroys the last requested type even
        // when this request is skipped.
        this.mBanner = adType;

        boolean netWorkState = NetworkUtils.isNetworkConnected(getContext());
        // When the slot is disabled or there is no network, no request is made and the placeholder
        // stays as it is.
        if (!AdManager.getInstance().isAdEnabled(mBanner) || !netWorkState){
            return;
        }
        // The icon target is a square of dimen_30 in pixels, for example 30dp by 30dp.
        int iconSizeSquare = getResources().getDimensionPixelSize(R.dimen.dimen_30);
        adIconSize = new ImageSize(iconSizeSquare, iconSizeSquare);
        NativeAdRegistry.getInstance().loadAd(mBanner, new HideAdViewAdListener(this));
    }

    final void loadIconAndBanner(final NativeAdData nativeAdData) {
        if (nativeAdData == null) {
            return;
        }

        // The icon is loaded at adIconSize and the cover with no size limit. Both use the same
        // options and get listeners that hold this view.
        mImageLoader.loadImageWithSize(nativeAdData.getIconUrl(), adIconSize, mOptions, new AdIconLoadListener(this));
        mImageLoader.loadImage(nativeAdData.getCoverImageUrl(), mOptions, new AdBigLoadListener(this));

        // The text fields are filled by a runnable posted to the main thread.
        TaskExecutor.postToMain(new AdTextRunnable(this, nativeAdData));
    }

    public void adShowAnim(View view) {
        // The ad fades in over 500 ms while the placeholder fades out over 600 ms. The two
        // animations run at the same time, and a repeat count of 0 means each runs once.
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        showAnim.setDuration(500);
        showAnim.setRepeatCount(0);
        showAnim.addListener(new AdShowAnimatorListener(this, view));
        showAnim.start();

        ObjectAnimator endAnim = ObjectAnimator.ofFloat(mDefaultBg, "alpha", 1f, 0f);
        endAnim.setDuration(600);
        endAnim.setRepeatCount(0);
        endAnim.addListener(new AdEndAnimatorListener(this));
        endAnim.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_bg:
                if (null == mContext) {
                    break;
                }
                // Only an AddHideAppActivity host opens the share fragment; under any other
                // context the click does nothing.
                if (mContext instanceof AddHideAppActivity) {
                    ((AddHideAppActivity) mContext).showShareFragment();
                }
                break;
        }
    }

    public void release() {
        NativeAdRegistry.getInstance().destroyAd(mBanner);
    }
}
