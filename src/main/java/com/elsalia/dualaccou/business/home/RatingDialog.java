/*
 * Rating prompt dialog built from one layout with a star row, an icon and a go button. show()
 * starts an 880 ms animation chain: a 520 ms value sweep from 0 to 0.8, then four icon scale
 * steps. dismiss() or detaching from the window cancels the chain. The go button records the click
 * in LocalSettings and opens the store page, in the store app when it is installed and in a
 * browser otherwise. It then logs an analytics event and dismisses the dialog.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.web.BrowserUtils;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class RatingDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds only the running chain; it is set to null on cancel, so a second cancel does nothing.
     */
    AnimatorSet mAnimatorSet;
    ImageView mIconView;
    RatingStarLayout mRatingStars;

    public RatingDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public RatingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        // Inflated with the application context and no parent view, then set as the content below.
        View rootView = LayoutInflater.from(PrivateApp.getInstance()).inflate(R.layout.rating_dialog, null);
        this.mRatingStars = (RatingStarLayout) rootView.findViewById(R.id.rating_dialog_stars);
        this.mIconView = (ImageView) rootView.findViewById(R.id.rating_dialog_icon);
        rootView.findViewById(R.id.bt_go).setOnClickListener(this);
        // A touch outside cancels the dialog; Dialog.cancel() goes through the overridden
        // dismiss(), which stops the animation.
        setCanceledOnTouchOutside(true);
        setContentView(rootView);
    }

    private void startAnimation() {
        ValueAnimator cloudMoveAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 0.8f});
        cloudMoveAnimator.setRepeatCount(0);
        cloudMoveAnimator.addUpdateListener(new BgOffsetUpdateListener(this));
        cloudMoveAnimator.addListener(new ImageOneStartListener(this));
        cloudMoveAnimator.setDuration(520);
        // Scale trace over the four icon stages: 1.0 to 1.2 in 120 ms, down to 0.8 in 80 ms, up to
        // 1.1 in 80 ms and back to 1.0 in 80 ms, so the icon ends at normal size.
        PropertyValuesHolder propertyValuesHolderX1 = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.2f});
        PropertyValuesHolder propertyValuesHolderY1 = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.2f});
        ObjectAnimator bigAnimator = ObjectAnimator.ofPropertyValuesHolder(this.mIconView, new PropertyValuesHolder[]{propertyValuesHolderX1, propertyValuesHolderY1});
        bigAnimator.setRepeatCount(0);
        bigAnimator.setDuration(120);
        bigAnimator.addListener(new ImageTwoStartListener(this));
        PropertyValuesHolder propertyValuesHolderX2 = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f, 0.8f});
        PropertyValuesHolder propertyValuesHolderY2 = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f, 0.8f});
        ObjectAnimator smallAnimator = ObjectAnimator.ofPropertyValuesHolder(this.mIconView, new PropertyValuesHolder[]{propertyValuesHolderX2, propertyValuesHolderY2});
        smallAnimator.setRepeatCount(0);
        smallAnimator.setDuration(80);
        PropertyValuesHolder propertyValuesHolderX3 = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.8f, 1.1f});
        PropertyValuesHolder propertyValuesHolderY3 = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.8f, 1.1f});
        ObjectAnimator anotherBigAnimator = ObjectAnimator.ofPropertyValuesHolder(this.mIconView, new PropertyValuesHolder[]{propertyValuesHolderX3, propertyValuesHolderY3});
        anotherBigAnimator.setRepeatCount(0);
        anotherBigAnimator.setDuration(80);
        PropertyValuesHolder propertyValuesHolderX4 = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.1f, 1.0f});
        PropertyValuesHolder propertyValuesHolderY4 = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.1f, 1.0f});
        ObjectAnimator backAnimator = ObjectAnimator.ofPropertyValuesHolder(this.mIconView, new PropertyValuesHolder[]{propertyValuesHolderX4, propertyValuesHolderY4});
        backAnimator.setRepeatCount(0);
        backAnimator.setDuration(80);
        this.mAnimatorSet = new AnimatorSet();
        // The stages run end to end: 520 + 120 + 80 + 80 + 80 = 880 ms.
        this.mAnimatorSet.playSequentially(new Animator[]{cloudMoveAnimator, bigAnimator, smallAnimator, anotherBigAnimator, backAnimator});
        this.mAnimatorSet.addListener(new RestartAnimatorEndListener(this));
        this.mAnimatorSet.start();
    }

    private void cancelAnimation() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dismiss and onDetachedFromWindow may both reach this; the null check makes the later
        // call harmless.
        cancelAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_go) {
            // Stored before the store page opens, so it is set whichever way the page opens.
            LocalSettings.getInstance().putBoolean("key_click_rating", true);
            // Only a device with that store package installed gets the direct intent; others go
            // straight to the web URL.
            if (AppUtil.hasPackage(PrivateApp.getInstance(), "com.android.vending")) {
                Intent marketIntent = new Intent("android.intent.action.VIEW");
                marketIntent.setData(Uri.parse("market://details?id=com.elsalia.dualaccou"));
                marketIntent.setPackage("com.android.vending");
                // NEW_TASK lets startActivity run from a context that may not be an activity.
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(marketIntent);
                } catch (Exception e) {
                    BrowserUtils.openUrl("http://play.google.com/store/apps/details?id=com.elsalia.dualaccou", getContext());
                }
            } else {
                BrowserUtils.openUrl("http://play.google.com/store/apps/details?id=com.elsalia.dualaccou", getContext());
            }
            AnalyticsHelper.logEvent(getContext(), "5stardia", "5star");
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    public void show() {
        super.show();
        // Each show() builds a fresh chain and replaces mAnimatorSet.
        startAnimation();
    }
}
