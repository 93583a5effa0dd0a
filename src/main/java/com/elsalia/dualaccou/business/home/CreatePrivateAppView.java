/*
 * Animated screen shown while a private app is created or launched. startProgress resets the
 * views, then starts icon fades, staggered bounces, an endless jump trigger and a 2.5 s ring fill
 * to 80, and submits CreateAppRunnable to the background pool. The later phases (fill to 100,
 * stroke shrink, finish icon, tip fades) are public methods. Every animator started through start
 * is recorded so cancelAnim can stop them all; endCreate, run when the finish icon animation ends,
 * cancels, hands over to the host's ActionListener or closes the add-list activity, and detaches
 * the fragment.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.helper.proto.InstallResult;

import java.util.ArrayList;
import java.util.List;

/**
 * "Creating private app" screen. The ring fills to 80 while CreateAppRunnable installs the app,
 * then to 100 once the result is in; the finish icon then shows and the host's step runs.
 */
public class CreatePrivateAppView extends RelativeLayout implements SlideListener {
    /**
     * Values for setCreateId telling where creation began; here only ADD_APP_LIST_ID changes
     * behaviour, in endCreate.
     */
    public static final int ADD_APP_LIST_ID = 0;
    public static final int HOME_TAB_ID = 1;
    public static final int HIDE_INSTALL_DOWN_ID = 2;
    public static final int INSTALLER_ID = 3;

    Handler myHandler = new CreateProgressHandler(this);
    CircleProgressView mCircleProgress;
    View mFinishIcon;
    View mCreateStartAIv;
    View mCreateStartBIv;
    View mCreateStartCIv;
    TextView mTipTv;
    ImageView mAppIconIv;
    boolean isProgressAnimFinish;
    boolean mIsJump;
    ObjectAnimator mAppIconJumpAnim;
    CreateAppListener mCreateListener;
    AppModel mAppModel;
    /**
     * Null until the result arrives and cleared on each start; endCreate opens the app only when
     * it is non-null and successful.
     */
    InstallResult mInstallResult;
    int mCreateType;
    /**
     * -1 until setCreateId is called; any value other than ADD_APP_LIST_ID keeps endCreate from
     * finishing the activity.
     */
    private int mCreateId = -1;
    private CreatePrivateAppFragment mCreateFragment;
    private ActionListener mActionListener;
    private final List<Animator> mAnimators = new ArrayList<>();

    public CreatePrivateAppView(Context context) {
        this(context, null);
    }

    public CreatePrivateAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only after inflation, so setTipText or setCreateAppModel called
        // earlier would hit null fields.
        mCircleProgress = (CircleProgressView) findViewById(R.id.create_progress);
        mCircleProgress.setProgressChangeListener(this);
        mFinishIcon = findViewById(R.id.create_finish_iv);
        mCreateStartAIv = findViewById(R.id.create_start_a_iv);
        mCreateStartBIv = findViewById(R.id.create_start_b_iv);
        mCreateStartCIv = findViewById(R.id.create_start_c_iv);
        mTipTv = (TextView) findViewById(R.id.create_tip_tv);
        mAppIconIv = (ImageView) findViewById(R.id.create_app_icon_iv);
    }

    public void setOnCreateProgressListener(CreateAppListener listener) {
        mCreateListener = listener;
    }

    public void setCreateFragment(CreatePrivateAppFragment fragment) {
        mCreateFragment = fragment;
    }

    public void setCreateId(int createId) {
        mCreateId = createId;
    }

    public void setTipText(String text) {
        mTipTv.setText(text);
    }

    /**
     * A null icon shows the model's own icon.
     */
    public void setCreateAppModel(AppModel appModel, Drawable icon) {
        mAppModel = appModel;
        mAppIconIv.setImageDrawable(icon != null ? icon : appModel.getIcon());
    }

    public void setCreateType(int createType) {
        mCreateType = createType;
    }

    public void setOnCreateAppClick(ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Installs the model's app while the progress animation runs.
     */
    public void createAppHandler() {
        if (mCreateListener != null) {
            mCreateListener.onStartCreateListener();
        }
        startProgress(false);
    }

    /**
     * Plays the same animation without installing, while an installed app is being launched.
     */
    public void normalLaunchAppHandler() {
        startProgress(true);
    }

    private void startProgress(boolean silent) {
        // Clearing the result and ring and hiding the finish icon lets the same view run again for
        // another app.
        mInstallResult = null;
        isProgressAnimFinish = false;
        mCircleProgress.reset();
        mFinishIcon.setVisibility(View.GONE);

        ObjectAnimator showAnim = ObjectAnimator.ofFloat(mAppIconIv, "alpha", 0f, 1f);
        showAnim.setDuration(300);
        showAnim.addListener(new ShowViewsAnimListener(this, mAppIconIv, mCircleProgress, mTipTv));
        ObjectAnimator startAnim = ObjectAnimator.ofFloat(mCreateStartAIv, "alpha", 0f, 1f);
        startAnim.setDuration(300);
        startAnim.addListener(new StartIconAnimListener(this));
        AnimatorSet showSet = new AnimatorSet();
        showSet.playTogether(showAnim, startAnim);
        showSet.addListener(new CreatePrivateAppViewEndListener(this));
        start(showSet);

        // The three start icons bounce 12 px up and back in 600 ms, delayed 0, 200 and 400 ms so
        // they move in a wave.
        ObjectAnimator bounceA = ObjectAnimator.ofFloat(mCreateStartAIv, "translationY", 0f, -12f, 0f);
        bounceA.setDuration(600);
        bounceA.addListener(new BounceAnimatorListener(this, bounceA));
        start(bounceA);
        ObjectAnimator loopB = ObjectAnimator.ofFloat(mCreateStartBIv, "translationY", 0f, -12f, 0f);
        loopB.setDuration(600);
        loopB.setStartDelay(200);
        loopB.addListener(new LoopAnimatorListener(this, loopB));
        start(loopB);
        ObjectAnimator pulseC = ObjectAnimator.ofFloat(mCreateStartCIv, "translationY", 0f, -12f, 0f);
        pulseC.setDuration(600);
        pulseC.setStartDelay(400);
        pulseC.addListener(new PulseAnimatorListener(this, pulseC));
        start(pulseC);

        // Repeats forever at 1.5 s a cycle, so it stops only through cancel; its 0..360 values
        // tell the update listener where it is in the cycle.
        ValueAnimator jumpTrigger = ValueAnimator.ofInt(0, 360);
        jumpTrigger.setDuration(1500);
        jumpTrigger.setRepeatCount(ValueAnimator.INFINITE);
        jumpTrigger.addUpdateListener(new JumpTriggerUpdateListener(this));
        jumpTrigger.addListener(new RepeatAnimListener(this));
        start(jumpTrigger);

        // The first phase stops at 80, leaving the last 20 for twoProgressAnim once the install is
        // done.
        ValueAnimator progressAnim = ValueAnimator.ofInt(0, 80);
        progressAnim.setDuration(2500);
        progressAnim.addUpdateListener(new CircleProgressUpdater(this));
        progressAnim.addListener(new ProgressAnimListener(this));
        start(progressAnim);

        // The runnable gets the silent flag: true for a plain launch, false for an install.
        TaskExecutor.executeAsync(new CreateAppRunnable(this, silent));
    }

    private void start(Animator animator) {
        // Recorded before starting, so cancelAnim still reaches it; cancelling an animator that
        // already ended does nothing.
        mAnimators.add(animator);
        animator.start();
    }

    /**
     * Stops every running animation and any pending progress message.
     */
    public void cancelAnim() {
        // The list is copied and cleared, and listeners are removed before cancel, because cancel
        // fires onAnimationEnd and those listeners could otherwise start more work or call
        // endCreate again.
        myHandler.removeMessages(10000);
        List<Animator> animators = new ArrayList<>(mAnimators);
        mAnimators.clear();
        for (Animator animator : animators) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (mAppIconJumpAnim != null) {
            mAppIconJumpAnim.removeAllListeners();
            mAppIconJumpAnim.cancel();
        }
    }

    /**
     * Second phase: the ring fills from where it is to 100.
     */
    public void twoProgressAnim() {
        isProgressAnimFinish = false;
        // Its 20 points take 500 ms, against 80 points in 2500 ms for the first phase, so the end
        // fills about twice as fast.
        ValueAnimator progressAnim = ValueAnimator.ofInt(80, 100);
        progressAnim.setDuration(500);
        progressAnim.addUpdateListener(new ProgressValueUpdater(this));
        progressAnim.addListener(new ProgressEndAnimListener(this));
        start(progressAnim);
    }

    public void progressScaleAnim() {
        // The ring's stroke shrinks from the dimension resource to 0 in 300 ms, and the visibility
        // listener is given the ring.
        ValueAnimator strokeAnim = ValueAnimator.ofFloat(getResources().getDimension(R.dimen.create_progress_stroke), 0f);
        strokeAnim.setDuration(300);
        strokeAnim.addUpdateListener(new CircleStrokeUpdateListener(this));
        strokeAnim.addListener(new ViewVisibilityListener(this, mCircleProgress));
        start(strokeAnim);
    }

    public void finishIconAnim() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFinishIcon, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFinishIcon, "scaleY", 0f, 1f);
        AnimatorSet finishSet = new AnimatorSet();
        finishSet.playTogether(scaleX, scaleY);
        finishSet.setDuration(400);
        finishSet.addListener(new FinishIconAnimListener(this));
        // cancelAnim strips listeners before cancelling, so a cancel before the end never reaches
        // endCreate.
        finishSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endCreate();
            }
        });
        start(finishSet);
    }

    public void tipTextAnim() {
        ObjectAnimator tipAnim = ObjectAnimator.ofFloat(mTipTv, "alpha", 1f, 0f);
        tipAnim.setDuration(400);
        tipAnim.addListener(new TipTextAnimListener(this));
        start(tipAnim);
    }

    /**
     * The ring waits at 80 for the install: the tip text pulses meanwhile.
     */
    public void checkAppTipTextAnim() {
        ObjectAnimator tipAnim = ObjectAnimator.ofFloat(mTipTv, "alpha", 1f, 0.3f, 1f);
        tipAnim.setDuration(800);
        tipAnim.addListener(new TipTextFadeListener(this));
        start(tipAnim);
    }

    public void doOptAsyncIfNeed(String packageName) {
        TaskExecutor.executeAsync(new PreOptRunnable(this, packageName));
    }

    /**
     * Returns the one cached jump animator, so JumpTriggerUpdateListener's two calls act on the same
     * animation.
     */
    public ObjectAnimator startJumpAppIconAnim() {
        // Created once, 20 px up and back in 400 ms, and kept across runs.
        if (mAppIconJumpAnim == null) {
            mAppIconJumpAnim = ObjectAnimator.ofFloat(mAppIconIv, "translationY", 0f, -20f, 0f);
            mAppIconJumpAnim.setDuration(400);
        }
        return mAppIconJumpAnim;
    }

    /**
     * The created app is opened by the host's step listener. Without one, the add list closes so
     * that home shows the new app.
     */
    final void endCreate() {
        // Animations stop before handing off so none of their listeners fire afterwards.
        cancelAnim();
        if (mActionListener != null) {
            // With a listener, onStepEnd always runs and onStepStart only before it on success; a
            // failed or missing result gives onStepEnd alone.
            if (mInstallResult != null && mInstallResult.isSuccess()) {
                mActionListener.onStepStart();
            }
            mActionListener.onStepEnd();
        } else if (mCreateId == ADD_APP_LIST_ID && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        if (mCreateFragment != null) {
            mCreateFragment.removeCreateLoading();
            mCreateFragment.detach();
        }
    }

    @Override
    public void onSlideStart(int progress) {
    }

    /**
     * At a full ring the three start icons stop and hide.
     */
    @Override
    public void onSlideEnd(int progress) {
        // These 200 ms fades are started directly, not through start, so cancelAnim does not stop
        // them.
        for (View icon : new View[]{mCreateStartAIv, mCreateStartBIv, mCreateStartCIv}) {
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f);
            hideAnim.setDuration(200);
            hideAnim.addListener(new ViewVisibilityListener(this, icon));
            hideAnim.start();
        }
    }
}
