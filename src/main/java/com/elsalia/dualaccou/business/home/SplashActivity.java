/*
 * Splash screen that shows briefly and then opens HomeTabActivity. onCreate starts
 * SplashInitRunnable in the background, goes fullscreen and calls initGuide. initGuide inflates
 * the loading and guide stubs and decides showGuide from a stored guide code. scheduleLaunch then
 * hides the guide and runs SplashDelayRunnable after 2000 ms. Tapping skip or the positive button
 * stores the current guide code and goes home at once. Launching, going back and scheduling all
 * remove message 10000 from timeoutHandler.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in the constructor as a SplashHandler; pending messages with code 10000 are cleared
     * from it on launch, on back press and when scheduling.
     */
    Handler timeoutHandler;
    boolean showGuide;
    View guideView;
    private View firstStub;
    private TextView skipButton;
    private boolean canSkip;
    private int lastGuideCode;
    private int currentGuideCode;

    public SplashActivity() {
        this.canSkip = true;
        this.timeoutHandler = new SplashHandler(this);
    }

    /**
     * Package-private, so helpers in this package can call it. It removes the pending 10000
     * message before finish() so that the message is not delivered to a finishing activity.
     */
    final void launchHome() {
        startActivity(new Intent(this, HomeTabActivity.class));
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeMessages(10000);
        }
        finish();
    }

    private void initGuide() {
        // A ViewStub can be inflated only once and then leaves the hierarchy, so these null checks
        // stop a second call from looking up a stub that is gone.
        if (this.firstStub == null) {
            this.firstStub = ((ViewStub) this.findViewById(R.id.loading_root_stub)).inflate();
        }

        if (this.guideView == null) {
            this.guideView = ((ViewStub) this.findViewById(R.id.guide_root_stub)).inflate();
            this.skipButton = (TextView) this.guideView.findViewById(R.id.splash_skip);
            this.skipButton.setOnClickListener(this);
            this.guideView.findViewById(R.id.tv_positive).setOnClickListener(this);
            this.lastGuideCode = LocalSettings.getInstance().getInt("key_curr_guide_page_code");
            this.currentGuideCode = this.getResources().getInteger(R.integer.curr_guide_code);
            LogUtils.i("SplashActivity", "currGuideCode:" + this.currentGuideCode + ",lastGuideCode:" + this.lastGuideCode);
            // The guide is flagged only when the resource code is above the stored one. For
            // example, stored 2 and resource 3 gives true, while equal codes give false.
            if (this.currentGuideCode > this.lastGuideCode) {
                this.showGuide = true;
            } else {
                this.showGuide = false;
            }
        }
    }

    private void scheduleLaunch() {
        // Hides the guide whatever the value of showGuide.
        if (this.guideView.getVisibility() == View.VISIBLE) {
            this.guideView.setVisibility(View.GONE);
        }
        this.timeoutHandler.removeMessages(10000);
        TaskExecutor.schedule(new SplashDelayRunnable(this), 2000L);
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeMessages(10000);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
            case R.id.splash_skip:
                // Storing the current code means the next initGuide finds the codes equal and sets
                // showGuide false, until the resource code is raised.
                LocalSettings.getInstance().putInt("key_curr_guide_page_code", this.currentGuideCode);
                this.launchHome();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background init starts before the window is set up, so it runs in parallel with the
        // layout inflation below.
        TaskExecutor.executeAsync(new SplashInitRunnable(this));
        // requestWindowFeature must come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.splash_activity);
        this.initGuide();
        this.scheduleLaunch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
