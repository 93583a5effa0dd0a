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

/**
 * Lists local apps to hide. A selected app is installed through VirtualAppManager, and the list
 * reloads on every start.
 */
public class AddHideAppActivity extends AddHideBaseActivity implements AppSelectListener, CompletionListener,
        View.OnClickListener, PositionFilter, SearchStateListener {
    private static final String TAG = AddHideAppActivity.class.getSimpleName();
    AppSearchView searchView;
    HideAdView adView;
    ProgressBar progressBar;
    private CommonToolbar toolbar;
    private FrameLayout fragmentContainer;
    private RecyclerView recyclerView;
    private boolean progressPending;
    private int spanCount;
    float translationDistance;
    private MarketSelectDialog scanner;
    int mode;
    CreateAppHelper addFragment;
    private View overlayView;
    private SharePrivateMeFragment shareFragment;
    private ObjectAnimator searchAnimator;
    private UninstallDialog resultHandler;
    List<AppModel> appList = new ArrayList<>();
    private AlertDialog loadingDialog;
    protected AlertDialog errorDialog2;
    SelectableAppAdapter adapter;
    private AlertDialog uninstallDialog;

    /**
     * Left empty. When the pending app is installed or absent, this screen stays as it is.
     */
    @Override // com.elsalia.dualaccou.business.home.AddHideBaseActivity
    protected void onAppInstalled(AppModel appModel) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130968609);
        this.overlayView = findViewById(2131689623);
        this.toolbar = (CommonToolbar) findViewById(2131689624);
        // Brought to the front so the toolbar draws over the list.
        this.toolbar.bringToFront();
        this.toolbar.setLeftMenuImageEnable(true);
        this.toolbar.setOptionMenuVisible(true);
        this.toolbar.setToolbarTitleVisibility(false);
        this.toolbar.setNavigationTitle(getString(2131230802));
        this.toolbar.setNavigationTitleEnable(true);
        findViewById(2131689629).bringToFront();
        // This later call wins over the one above, so the option menu ends up hidden.
        this.toolbar.setOptionMenuVisible(false);
        this.progressBar = (ProgressBar) findViewById(2131689628);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressBar.getLayoutParams();
        // The progress bar's top sits at 47% of the screen height. For example, a 1920 px screen
        // gives a margin of 902 px.
        layoutParams.topMargin = (int) (PrivateApp.screenHeight * 0.47f);
        this.progressBar.setLayoutParams(layoutParams);
        this.adView = (HideAdView) findViewById(2131689626);
        this.recyclerView = (RecyclerView) findViewById(2131689625);
        this.recyclerView.setLayoutManager(new LayoutManager(this));
        // The same span count drives both the adapter's grid and its header display, so headers
        // span a full row.
        this.spanCount = getResources().getInteger(2131492869);
        this.adapter = new SelectableAppAdapter(this, this.spanCount, this);
        this.adapter.setStickyHeaders(true);
        this.adapter.setHeaderDisplay(this.spanCount);
        this.recyclerView.setAdapter(this.adapter);
        this.translationDistance = getResources().getDimension(2131361870);
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setOnScrollListener(new SearchScrollListener(this));
        // Makes only the first onStart show the progress bar. setProgressPending can set this
        // again.
        this.progressPending = true;
        this.scanner = new MarketSelectDialog(this);
        // The staged hide dialog whose progress calls accepts() and reads the install result.
        this.resultHandler = new UninstallDialog(this, this);
        this.searchView = (AppSearchView) findViewById(2131689627);
        this.searchView.setOnAppSearchListener(this);
        this.searchView.setFragmentContainerViewId(2131689629);
        this.searchView.requestFocusable(false);
        this.searchView.setMode(0);
        this.fragmentContainer = (FrameLayout) findViewById(2131689621);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.scanner.dismissDialogs();
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            // Exceptions are swallowed so teardown still reaches adView.release().
            try {
                this.loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (this.errorDialog2 != null && this.errorDialog2.isShowing()) {
            try {
                this.errorDialog2.dismiss();
            } catch (Exception e2) {
            }
        }
        this.adView.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bar is shown at most once per pending flag, but install state reloads on every
        // start.
        if (this.progressPending) {
            this.progressBar.setVisibility(0);
            this.progressPending = false;
        }
        loadInstallState();
    }

    @Override // com.elsalia.dualaccou.business.home.AddHideBaseActivity
    protected void onAppNotInstalled(AppModel appModel) {
        AnalyticsHelper.logEvent(this, "addhide", "local_" + appModel.packageName);
        startActivity(new Intent(this, HomeTabActivity.class));
        finish();
    }

    public void setProgressPending(boolean progressPending) {
        this.progressPending = progressPending;
    }

    private void loadInstallState() {
        // Loading runs off the main thread.
        TaskExecutor.executeAsync(new AppLoadRunnable(this));
    }

    public void setPendingApp(AppModel appModel) {
        this.pendingApp = appModel;
    }

    private void showErrorDialog() {
        // The first call builds the dialog through DialogUtil, which shows it. Later calls re-show
        // the cached dialog.
        if (this.errorDialog2 == null) {
            this.errorDialog2 = DialogUtil.createSimpleDialog(this, getString(2131230959),
                    getString(2131230958), getString(2131230830), null);
        } else {
            this.errorDialog2.show();
        }
    }

    @Override // com.elsalia.dualaccou.business.home.CompletionListener
    public void onCompleted() {
        animateSearch();
    }

    @Override // com.elsalia.dualaccou.business.home.AppSelectListener
    public void onAppSelected(AppModel appModel) {
        LogUtils.logFormat(TAG, "clickAppModel, model: %s", appModel);
        // A null model is ignored. An app that is already selected gets the error dialog instead
        // of the create flow.
        if (appModel != null) {
            if (appModel.selected) {
                showErrorDialog();
                return;
            }
            // The helper is created once and reused for later selections.
            if (this.addFragment == null) {
                this.addFragment = new CreateAppHelper(this, 0);
            }
            // Uses the adapter's current model, not the appModel argument.
            this.addFragment.showCreateApp(2131689629, this.adapter.getAppModel(), CreatePrivateAppView.ADD_APP_LIST_ID);
            AnalyticsHelper.logEvent(this, "addhidepath", "local");
        }
    }

    @Override // com.elsalia.dualaccou.business.home.PositionFilter
    public boolean accepts(int i) {
        // With no selection, nothing is installed.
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
        // An existing fragment is reused. Adding it to the back stack lets onBackPressed route
        // back to hideShareFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.shareFragment == null) {
            this.shareFragment = new SharePrivateMeFragment();
        }
        transaction.setCustomAnimations(2131034130, 0, 0, 2131034132);
        transaction.add(2131689622, this.shareFragment);
        transaction.addToBackStack(null);
        FragmentCommitter.commit(transaction);
        if (this.fragmentContainer != null) {
            this.fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideShareFragment() {
        if (this.shareFragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            supportFragmentManager.popBackStack();
            beginTransaction.remove(this.shareFragment);
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            beginTransaction.commitAllowingStateLoss();
            if (this.fragmentContainer != null) {
                this.fragmentContainer.setVisibility(View.GONE);
            }
            // Cleared so the next show builds a new fragment and back presses stop routing here.
            this.shareFragment = null;
        }
    }

    public void animateSearch() {
        // Both axes move by minus the dimension. For example, 48 px shifts the search view 48 px
        // left and 48 px up over 208 ms.
        if (this.searchAnimator == null) {
            float dimension = getResources().getDimension(2131361870);
            PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("translationX", 0.0f, -dimension);
            PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat("translationY", 0.0f, -dimension);
            this.searchAnimator = ObjectAnimator.ofPropertyValuesHolder(this.searchView, ofFloat, ofFloat2);
            this.searchAnimator.setDuration(208);
            this.searchAnimator.setRepeatCount(0);
            this.searchAnimator.setInterpolator(new LinearInterpolator());
            this.searchAnimator.addListener(new SearchTipAnimatorListener(this));
        } else {
            // On later calls, a running animation is cancelled and restarted from its start
            // values.
            this.searchView.clearAnimation();
            this.searchAnimator.cancel();
        }
        this.searchAnimator.start();
    }

    @Override // com.elsalia.dualaccou.business.home.SearchStateListener
    public void onShow() {
        // Clearing the selection makes accepts() and onClick() treat nothing as selected.
        this.adapter.setAppModel(null);
    }

    @Override // com.elsalia.dualaccou.business.home.SearchStateListener
    public void onHide() {
        this.adapter.setAppModel(null);
    }

    @Override // android.support.v4.app.FragmentActivity
    public void onBackPressed() {
        // When back-stack entries exist, the add helper takes priority, then the share fragment,
        // then the search view. While the add helper exists, back only logs and the stack is left
        // as is.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (this.addFragment != null) {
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

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Does nothing without a selection. The dialog is built once, and its message is reset
        // each time with the current label.
        if (this.adapter.getAppModel() != null) {
            String string = getResources().getString(2131230794, this.adapter.getAppModel().getLabel());
            if (this.uninstallDialog == null) {
                this.uninstallDialog = DialogUtil.createDialog(this, getResources().getString(2131230795), string,
                        getResources().getString(2131230810), getResources().getString(2131230809),
                        new AddAppDialogListener(this), new NoOpClickListener(this));
            }
            this.uninstallDialog.setMessage(string);
            this.uninstallDialog.show();
        }
    }
}
