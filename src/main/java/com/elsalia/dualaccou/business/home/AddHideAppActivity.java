/*
 * Screen for picking an app to hide, shown in a sticky-header list whose install state is reloaded
 * in the background on every start. Selecting an app opens the create view through
 * CreateAppHelper, and the create button asks for confirmation first. When the progress dialog
 * calls accepts(), the current app's source directory is installed into VirtualAppManager, a
 * ModeStatus is posted on success, and the list is refreshed on the main thread. The screen also
 * hosts a share fragment, slides the search bar when onCompleted fires, and routes the back key to
 * whichever of these is open.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.status.ModeStatus;
import com.elsalia.dualaccou.business.profile.SharePrivateMeFragment;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.sticky.LayoutManager;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.proto.InstallResult;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.imageloader.utils.FragmentCommitter;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddHideAppActivity extends AddHideBaseActivity implements AppSelectListener, CompletionListener,
        View.OnClickListener, ProgressCallback, SearchStateListener {
    private static final String TAG = AddHideAppActivity.class.getSimpleName();
    AppSearchView searchView;
    HideAdView adView;
    ProgressBar progressBar;
    private CommonToolbar toolbar;
    private FrameLayout fragmentContainer;
    private RecyclerView recyclerView;
    /**
     * Set in onCreate so only the first onStart shows the progress bar; setProgressPending lets
     * other code request it again.
     */
    private boolean progressPending;
    private int spanCount;
    /**
     * The search bar offset in pixels, the same dimension animateSearch reads for its translation.
     */
    float translationDistance;
    private MarketSelectDialog marketDialog;
    int mode;
    /**
     * Created on the first app selection and then kept. While it is set, pressing back with
     * back-stack entries only logs.
     */
    CreateAppHelper createHelper;
    private View overlayView;
    /**
     * Non-null only while the share fragment is shown. hideShareFragment clears it, so the next
     * show creates a fresh fragment.
     */
    private SharePrivateMeFragment shareFragment;
    /**
     * Built on the first animateSearch call and reused afterwards.
     */
    private ObjectAnimator searchAnimator;
    private HideProgressDialog resultHandler;
    List<AppModel> appList = new ArrayList<>();
    private AlertDialog loadingDialog;
    protected AlertDialog unsupportedDialog;
    SelectableAppAdapter adapter;
    private AlertDialog createConfirmDialog;

    @Override
    protected void onAppInstalled(AppModel appModel) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_hide_app);
        this.overlayView = findViewById(R.id.add_hide_overlay);
        this.toolbar = (CommonToolbar) findViewById(R.id.add_hide_toolbar);
        this.toolbar.bringToFront();
        this.toolbar.setLeftMenuImageEnable(true);
        this.toolbar.setOptionMenuVisible(true);
        this.toolbar.setToolbarTitleVisibility(false);
        this.toolbar.setNavigationTitle(getString(R.string.add_hide_title));
        this.toolbar.setNavigationTitleEnable(true);
        findViewById(R.id.add_hide_create_container).bringToFront();
        this.toolbar.setOptionMenuVisible(false);
        this.progressBar = (ProgressBar) findViewById(R.id.add_hide_progress);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressBar.getLayoutParams();
        // The bar sits 47% of the way down the screen; a screen 1920 pixels high gives (int) 902.4
        // = 902 as the top margin.
        layoutParams.topMargin = (int) (PrivateApp.screenHeight * 0.47f);
        this.progressBar.setLayoutParams(layoutParams);
        this.adView = (HideAdView) findViewById(R.id.add_hide_ad_view);
        this.recyclerView = (RecyclerView) findViewById(R.id.add_hide_recycler);
        this.recyclerView.setLayoutManager(new LayoutManager(this));
        // The same integer sets both the adapter's span count and its header display.
        this.spanCount = getResources().getInteger(R.integer.app_chooser_header_display);
        this.adapter = new SelectableAppAdapter(this, this.spanCount, this);
        this.adapter.setStickyHeaders(true);
        this.adapter.setHeaderDisplay(this.spanCount);
        this.recyclerView.setAdapter(this.adapter);
        this.translationDistance = getResources().getDimension(R.dimen.search_bar_offset);
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setOnScrollListener(new SearchScrollListener(this));
        this.progressPending = true;
        this.marketDialog = new MarketSelectDialog(this);
        // The staged hide dialog whose progress calls accepts() and reads the install result.
        this.resultHandler = new HideProgressDialog(this, this);
        this.searchView = (AppSearchView) findViewById(R.id.add_hide_search_view);
        this.searchView.setOnAppSearchListener(this);
        this.searchView.setFragmentContainerViewId(R.id.add_hide_create_container);
        this.searchView.requestFocusable(false);
        this.searchView.setMode(AppSearchView.NORMAL_MODE);
        this.fragmentContainer = (FrameLayout) findViewById(R.id.share_fragment_layout);
    }

    @Override
    protected void onDestroy() {
        // Dismissal exceptions are swallowed so teardown still reaches adView.release().
        super.onDestroy();
        this.marketDialog.dismissDialogs();
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            try {
                this.loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (this.unsupportedDialog != null && this.unsupportedDialog.isShowing()) {
            try {
                this.unsupportedDialog.dismiss();
            } catch (Exception e) {
            }
        }
        this.adView.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Progress is shown only on the first start after creation, but the install state reloads
        // on every start, including returns from other screens.
        if (this.progressPending) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressPending = false;
        }
        loadInstallState();
    }

    /**
     * Called from the base onResume when the pending app is no longer installed. It logs the
     * package, opens HomeTabActivity and closes this screen.
     */
    @Override
    protected void onAppNotInstalled(AppModel appModel) {
        AnalyticsHelper.logEvent(this, "addhide", "local_" + appModel.packageName);
        startActivity(new Intent(this, HomeTabActivity.class));
        finish();
    }

    public void setProgressPending(boolean progressPending) {
        this.progressPending = progressPending;
    }

    /**
     * The load runs off the main thread through TaskExecutor, with this activity handed to
     * AppLoadRunnable.
     */
    private void loadInstallState() {
        TaskExecutor.executeAsync(new AppLoadRunnable(this));
    }

    /**
     * Sets the app that AddHideBaseActivity checks in onResume. That check runs only when
     * needsCheck is also set.
     */
    public void setPendingApp(AppModel appModel) {
        this.pendingApp = appModel;
    }

    private void showErrorDialog() {
        // The first call builds the dialog through DialogUtil, which shows it. Later calls re-show
        // the cached dialog.
        if (this.unsupportedDialog == null) {
            this.unsupportedDialog = DialogUtil.createSimpleDialog(this, getString(R.string.add_hide_error_title),
                    getString(R.string.add_hide_error_msg), getString(R.string.add_hide_error_ok),
                    null);
        } else {
            this.unsupportedDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        animateSearch();
    }

    @Override
    public void onAppSelected(AppModel appModel) {
        LogUtils.logFormat(TAG, "clickAppModel, model: %s", appModel);
        if (appModel != null) {
            // An app already marked selected only shows the error dialog and never reaches the
            // create view.
            if (appModel.selected) {
                showErrorDialog();
                return;
            }
            if (this.createHelper == null) {
                this.createHelper = new CreateAppHelper(this, 0);
            }
            // The create view is given the adapter's current app model, not the argument passed to
            // this method.
            this.createHelper.showCreateApp(R.id.add_hide_create_container, this.adapter.getAppModel(), CreatePrivateAppView.ADD_APP_LIST_ID);
            AnalyticsHelper.logEvent(this, "addhidepath", "local");
        }
    }

    /**
     * Both paths return false. With no current app model nothing happens. Otherwise it installs
     * from the model's source directory, hands the result to the progress dialog, reloads the
     * install state and schedules an adapter refresh.
     */
    @Override
    public boolean accepts(int position) {
        if (this.adapter.getAppModel() == null) {
            return false;
        }
        InstallResult installResult = VirtualAppManager.getInstance().installPackage(this.adapter.getAppModel().sourceDir, 4);
        this.resultHandler.setInstallResult(installResult);
        if (installResult.isSuccess()) {
            // Only a successful install hands a ModeStatus(0) to the default EventBus.
            EventBus.getDefault().post(new ModeStatus(0));
        }
        loadInstallState();
        // The refresh goes through postToMain, so view changes land on the main thread
        // whichever thread called this.
        TaskExecutor.postToMain(new AdapterRefreshRunnable(this));
        return false;
    }

    public void showShareFragment() {
        // Each call adds the fragment to share_fragment_container with slide animations and a
        // back-stack entry, then reveals the outer container. The same instance is reused until
        // hideShareFragment clears it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.shareFragment == null) {
            this.shareFragment = new SharePrivateMeFragment();
        }
        transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
        transaction.add(R.id.share_fragment_container, this.shareFragment);
        transaction.addToBackStack(null);
        FragmentCommitter.commit(transaction);
        if (this.fragmentContainer != null) {
            this.fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideShareFragment() {
        if (this.shareFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The back-stack entry is popped, and the fragment is removed in a separate
            // transaction committed with state loss allowed, so this still works after the
            // activity state is saved.
            fragmentManager.popBackStack();
            transaction.remove(this.shareFragment);
            transaction.commitAllowingStateLoss();
            if (this.fragmentContainer != null) {
                this.fragmentContainer.setVisibility(View.GONE);
            }
            this.shareFragment = null;
        }
    }

    public void animateSearch() {
        // The first call builds a 208 ms linear animator that shifts the search view left and up
        // by the offset. Later calls cancel any running animation and replay it from zero.
        if (this.searchAnimator == null) {
            float dimension = getResources().getDimension(R.dimen.search_bar_offset);
            PropertyValuesHolder moveX = PropertyValuesHolder.ofFloat("translationX", 0.0f, -dimension);
            PropertyValuesHolder moveY = PropertyValuesHolder.ofFloat("translationY", 0.0f, -dimension);
            this.searchAnimator = ObjectAnimator.ofPropertyValuesHolder(this.searchView, moveX, moveY);
            this.searchAnimator.setDuration(208);
            this.searchAnimator.setRepeatCount(0);
            this.searchAnimator.setInterpolator(new LinearInterpolator());
            this.searchAnimator.addListener(new SearchTipAnimatorListener(this));
        } else {
            this.searchView.clearAnimation();
            this.searchAnimator.cancel();
        }
        this.searchAnimator.start();
    }

    /**
     * Showing or hiding the search clears the adapter's current app model, so a following create
     * click finds none and does nothing.
     */
    @Override
    public void onShow() {
        this.adapter.setAppModel(null);
    }

    @Override
    public void onHide() {
        this.adapter.setAppModel(null);
    }

    /**
     * With back-stack entries, the key never reaches super. An existing CreateAppHelper takes
     * precedence and only logs; next, an open share fragment is closed; otherwise the search view
     * detaches its fragment.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (this.createHelper != null) {
                LogUtils.log(TAG, "create loading back");
            } else if (this.shareFragment != null) {
                LogUtils.log(TAG, "dismissShareWindow");
                hideShareFragment();
            } else {
                this.searchView.detachFragment();
                LogUtils.log(TAG, "search back");
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing without a current app model. The confirm dialog is built once with
     * AddAppDialogListener and NoOpClickListener, but its message is reformatted with the current
     * label and set before every show.
     */
    @Override
    public void onClick(View view) {
        if (this.adapter.getAppModel() != null) {
            String message = getResources().getString(R.string.add_hide_confirm_msg, this.adapter.getAppModel().getLabel());
            if (this.createConfirmDialog == null) {
                this.createConfirmDialog = DialogUtil.createDialog(this,
                        getResources().getString(R.string.add_hide_confirm_title), message,
                        getResources().getString(R.string.common_ok),
                        getResources().getString(R.string.common_cancel),
                        new AddAppDialogListener(this), new NoOpClickListener(this));
            }
            this.createConfirmDialog.setMessage(message);
            this.createConfirmDialog.show();
        }
    }
}
