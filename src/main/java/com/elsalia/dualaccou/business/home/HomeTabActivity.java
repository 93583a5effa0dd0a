/*
 * Hosts the home screen: onCreate clears any restored fragments and loads an interstitial ad. It
 * then checks the package name, and only if the check passes does it inflate the layout, configure
 * the toolbar and bind the layout's HomeFragment and the drawer's ProfileTabFragment. Toolbar
 * button 0 toggles the start-side drawer and button 1 is forwarded to HomeFragment. Back presses
 * first unwind the share fragment, then the drawer, and otherwise send the user to the launcher
 * while setting backToHomePending. onStart consumes that flag to reload HomeFragment and possibly
 * show the rating prompt, and onDestroy dismisses every dialog this class keeps.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elsalia.common.FeatureChecker;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.profile.PreventUninstallActivity;
import com.elsalia.dualaccou.business.profile.SharePrivateMeFragment;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.OnMenuClickListener;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.imageloader.utils.FragmentCommitter;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class HomeTabActivity extends AddHideBaseActivity implements OnMenuClickListener {

    private static final String TAG = HomeTabActivity.class.getSimpleName();

    private FrameLayout fragmentContainer;
    /**
     * Held in fields so onDestroy can dismiss them if the activity dies while they are up.
     */
    private AlertDialog rateDialog, confirmDialog;
    AlertDialog exitDialog;
    private RatingDialog ratingDialog;
    private CommonToolbar toolbar;
    private HomeFragment homeFragment;
    private ProfileTabFragment profileFragment;
    private MarketSelectDialog marketDelegate;
    private HomeDrawerLayout drawerLayout;
    private SharePrivateMeFragment sharePrivateMeFragment;
    private CreateAppHelper appFragmentHelper;
    /**
     * Created while the activity is constructed, so posted runnables such as AppLabelLoader run on
     * that thread's looper after the current message finishes.
     */
    private Handler handler = new Handler();
    private MarketSelectDialog btnAdd;
    /**
     * Set when a back press sends the user to the launcher instead of finishing; onStart reads and
     * clears it on the next return.
     */
    private boolean backToHomePending;
    /**
     * Created in loadAds during onCreate; showAds dereferences it without a null check, so it must
     * run after onCreate.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private boolean packageInvalid;
    /**
     * Scratch values written only by verifyPackageName.
     */
    String code, code1, InterstitialAdsCode;
    StringBuffer buffer;

    /**
     * Shows the interstitial only if one has already finished loading, then starts
     * AddParallelAppActivity in every case, so the ad never delays or blocks the launch.
     */
    public void appCloneMeth(View view){
        Log.e("HomeTabActivity","onClick Btn");


        showAds();
        startActivity(new Intent(getApplicationContext(), AddParallelAppActivity.class));
    }
    /**
     * Opens a mail composer through an ACTION_SENDTO mailto URI with a preset subject; the
     * analytics event is logged only when startActivity did not throw, and with no mail app
     * installed nothing visible happens.
     */
    final void sendFeedback() {
        String email = "support@company.example";
        Uri uri = Uri.parse("mailto:" + email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.feedback_subject));
        try {
            startActivity(intent);
            AnalyticsHelper.logEvent(this,"5stardia","feedback");
        } catch (Throwable e) {

        }
    }

    /**
     * Called before super.onCreate so that, together with dropping the saved fragment state, no
     * fragment from a previous instance survives; the layout's fragments are then created fresh by
     * setContentView. Failures are swallowed and only the elapsed time is logged.
     */
    private void removeFragments() {
        long time = SystemClock.elapsedRealtime();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        try {

            Iterable<Fragment> list = fm.getFragments();
            if (list != null) {
                for (Fragment fragment : list) {
                    trans.remove(fragment);
                }
            }
            FragmentCommitter.commit(trans);
        } catch (Exception e) {
        }
        LogUtils.debug(TAG, "removeFragments, cost: " + (SystemClock.elapsedRealtime() - time));
    }

    /**
     * Acts only on intents carrying type "error", which LaunchAppReceiver sends after a failed
     * launch; the label lookup is posted rather than run inline, so it executes after the current
     * lifecycle callback returns.
     */
    private void handleErrorIntent(Intent intent) {
        String type = intent.getStringExtra("type");
        if ("error".equals(type)) {
            final String packageName = intent.getStringExtra("packageName");
            handler.post(new AppLabelLoader(this, packageName));
        }
    }

    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    final void showFirstRatingDialog() {
        ratingDialog = new RatingDialog(this);
        ratingDialog.show();
        AnalyticsHelper.logEvent(this,"5stardia","dia1yes");
    }
    /**
     * A new ad object is built on every onCreate and loading starts at once; isLoaded only turns
     * true later, asynchronously, so an early showAds call shows nothing.
     */
    private void loadAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        Log.e("HomeTabActivity","loadAds");


    }

    /**
     * Only the positive button has a listener; cancelling just closes the dialog.
     */
    final void showConfirmDialog() {
        confirmDialog = DialogUtil.createDialog(this, null, getString(R.string.five_star_dialog_3_content),
                getString(R.string.string_ok), getString(R.string.five_star_dialog_3_cancel), new ImproveFeedbackListener(this), null);
        AnalyticsHelper.logEvent(this,"5stardia","dia1no");
    }

    private void showAds(){
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            Log.e("HomeTabActivity","Ads showing");
        }
        Log.e("HomeTabActivity","Show Ads");
    }

    /**
     * Runs on every onResume, requesting a fresh ad into the same object so one may be ready for
     * the next showAds.
     */
    private void showAdsLoadAds(){

        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Log.e("HomeTabActivity","INIF ShowLoad Ads");
        }
        Log.e("HomeTabActivity","ShowLoad Ads");
    }

    // Flags the app as repackaged when its package name is not the expected one
    private void verifyPackageName() {
        // Reset first so each call decides afresh; onCreate returns before setContentView when
        // this ends up true.
        packageInvalid = false;
        InterstitialAdsCode = this.getApplicationContext().getPackageName();
        // Example: a package "a.bc.de" becomes "a-bc-de", so the segments below are "bc" and "de",
        // code is "debc" and the reversed buffer is "cbed".
        InterstitialAdsCode = InterstitialAdsCode.replace(".", "-");

        // Needs at least three dot-separated segments; with fewer, indexing the split array throws
        // ArrayIndexOutOfBoundsException.
        code1 = InterstitialAdsCode.split("-")[1];

        code = InterstitialAdsCode.split("-")[2]+code1;

        buffer=new StringBuffer(code);
        buffer.reverse();

        // The comparison ignores case, so a package differing only in letter case still passes.
        if (!(buffer.toString()).equalsIgnoreCase("ccaitlumuoccalaud")){
            packageInvalid = true;
        }
        Log.e("HomeTabActivityNN", buffer.toString());
    }
    /**
     * The finish listener is attached only when the drawer is visible, so a call with the drawer
     * already closed does not register it here. The profile list is scrolled back to the top in
     * both cases, which needs profileFragment from a completed onCreate.
     */
    public void closeDrawerThen(final OnFinishListener finishListener) {

        if (drawerLayout == null) return;
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.setOnDrawerListener(finishListener);
            drawerLayout.closeDrawer(Gravity.START);
        }
        profileFragment.setRecoverScroll();
    }

    /**
     * Each call replaces the helper with a new one that shows the create-app view inside
     * laucher_model_layout.
     */
    public void addAppFragment(AppModel appModel) {
        appFragmentHelper = null;
        appFragmentHelper = new CreateAppHelper(this, 1);
        appFragmentHelper.showCreateApp(R.id.laucher_model_layout, appModel, CreatePrivateAppView.HOME_TAB_ID);
    }

    /**
     * Pops the back-stack entry and also removes the fragment in its own transaction, committed
     * allowing state loss so it still works after state is saved. The instance stays in the field
     * and is reused by showSharePrivateMe.
     */
    public void removeShareFragment() {
        if (sharePrivateMeFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            fm.popBackStack();
            transaction.remove(sharePrivateMeFragment);
            transaction.commitAllowingStateLoss();

            if (fragmentContainer != null) {
                fragmentContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onAppInstalled(AppModel data) {
        // nothing
    }

    @Override
    protected void onAppNotInstalled(AppModel data) {
        // The toast text is a string resource formatted with the app's label, and the analytics
        // event is keyed by package name.
        Toast.makeText(this, getString(R.string.app_already_exist, data.getLabel()), Toast.LENGTH_SHORT).show();
        AnalyticsHelper.logEvent(this,"addhide","home_"+data.packageName);
    }

    /**
     * Two phases. First: once key_launch_app_success_record reaches 10 (greater than 9), it sets
     * key_show_rating, stores key_version_rating 1 and shows the dialog once. Second: with
     * key_show_rating set, key_click_rating unset and key_version_rating below 1, the dialog is
     * shown after key_launch_success_new reaches 5. The first branch always stores 1, so the
     * second runs only when key_show_rating was set and key_version_rating was left below 1.
     */
    public void showRatingPrompt() {
        LocalSettings ls = LocalSettings.getInstance();
        if (!ls.getBoolean("key_show_rating")) {
            int successTime = ls.getInt("key_launch_app_success_record");
            if (successTime > 9) {
                ls.putBoolean("key_show_rating", true);
                ls.putInt("key_version_rating",1);
                rateDialog = DialogUtil.createDialog(this, null, getString(R.string.five_star_dialog_1_content),
                        getString(R.string.feed_back), getString(R.string.dialog_cancel), new RatingPromptYesListener(this), new RatingPromptNoListener(this));
                AnalyticsHelper.logEvent(this,"5stardia","dia1show");
            }
        }else  if (!ls.getBoolean("key_click_rating") && 1 > ls.getInt("key_version_rating") ) {
            int newSuccessTime = ls.getInt("key_launch_success_new");
            if (newSuccessTime > 4) {
                ls.putInt("key_version_rating",1);
                rateDialog = DialogUtil.createDialog(this, null, getString(R.string.five_star_dialog_1_content_new),
                        getString(R.string.feed_back), getString(R.string.dialog_cancel), new NewVersionRatingYesListener(this), new NewVersionRatingNoListener(this));
                AnalyticsHelper.logEvent(this,"5stardia","dia1shownew");
            }
        }
    }



    public void showSharePrivateMe() {
        Log.e("HomeTabActivity", "m called");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment instance is created once and reused on later calls.
        if (sharePrivateMeFragment == null) {
            sharePrivateMeFragment = new SharePrivateMeFragment();
        }
        transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
        transaction.add(R.id.laucher_model_layout, sharePrivateMeFragment);
        // Adding to the back stack makes onBackPressed see a nonzero count and route to
        // removeShareFragment.
        transaction.addToBackStack(null);
        FragmentCommitter.commit(transaction);
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    public void updateNavigationLogo() {
        if (toolbar == null) return;
        // The new-key logo appears only when FeatureChecker is disabled, all three tip flags are
        // true, and either the prevent tip is set or device admin is active. For example, a
        // missing key_show_share alone falls back to the yellow key.
        if (!FeatureChecker.isEnabled()
                && (LocalSettings.getInstance().getBoolean("key_privatestep_tip")
                && LocalSettings.getInstance().getBoolean("key_hideme_tip")
                && LocalSettings.getInstance().getBoolean("key_show_share")
                && (LocalSettings.getInstance().getBoolean("key_prevent_tip")
                || PreventUninstallActivity.isAdminActive()))) {
            toolbar.setNavigationLogoResource(R.mipmap.ic_new_key);
        } else {
            toolbar.setNavigationLogoResource(R.mipmap.field_key_yellow_normal);
        }
    }


    @Override
    public void onBackPressed() {

        // Only the share fragment is put on the back stack in this class, so a nonzero count means
        // it is showing.
        if(getSupportFragmentManager().getBackStackEntryCount()>0){
            removeShareFragment();
        }else if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (homeFragment.isLoadingDialogEnabled()) {
            // While HomeFragment reports its loading dialog enabled, the back press goes to the
            // base class handling instead.
            super.onBackPressed();
        } else {

            // Starting the home screen keeps this activity alive rather than finishing it; the
            // flag is set even if the launch throws.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }

            backToHomePending = true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        removeFragments();
        if (savedInstanceState != null) {
            // Dropping the support library's saved fragment key stops super.onCreate from
            // restoring old fragments.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Runs before the package check, so mInterstitialAd exists even when onCreate returns
        // early.
        loadAds();
        verifyPackageName();
        if(packageInvalid){
            // Returning here leaves no content view, toolbar or fragment references, and the later
            // lifecycle methods rely on all of these.
            return;
        }
        setContentView(R.layout.activity_home_tab);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container_layout);
        marketDelegate = new MarketSelectDialog(this);
        handleErrorIntent(getIntent());
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationClickListener(this);
        toolbar.setNavigationTitle(R.string.app_name);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setLeftMenuImageEnable(true);
        toolbar.setLeftMenuTextEnable(false);
        toolbar.setOptionMenuVisible(false);
        toolbar.setOptionMenuResource(R.mipmap.ic_more_02);
        updateNavigationLogo();
        // Looks up the same id again and stores the same view.
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container_layout);
        toolbar.setOptionClickListener(this);

        drawerLayout = (HomeDrawerLayout) findViewById(R.id.drawer_layout);
        // Both fragments come from the inflated layout, so setContentView must already have run;
        // setHostActivity gives each a back-reference to this activity.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        homeFragment.setHostActivity(this);
        profileFragment = (ProfileTabFragment) getSupportFragmentManager().findFragmentById(R.id.profile_fragment);
        profileFragment.setHostActivity(this);
        AnalyticsHelper.logEvent(this,"home","in");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // exitDialog is dismissed only while showing, while the others are dismissed whenever
        // non-null; each call is wrapped in a catch so a dismissal that throws cannot interrupt
        // the rest.
        if(exitDialog!=null&&exitDialog.isShowing()){
            try{
                exitDialog.dismiss();
            }catch (Throwable throwable){}
        }

        if(rateDialog!=null){

            try{
                rateDialog.dismiss();
            }catch (Throwable throwable){

            }
        }
        if(confirmDialog!=null){

            try{
                confirmDialog.dismiss();
            }catch (Throwable throwable){

            }
        }
        if(ratingDialog!=null){

            try{
                ratingDialog.dismiss();
            }catch (Throwable throwable){

            }
        }
    }

    @Override
    public void onMenuClick(View v, int menuId) {
        // Menu id 0 is the left button and 1 the right one; any other id is ignored.
        switch (menuId) {
            case 0: {// left btn
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    AnalyticsHelper.logEvent(this,"home","sidebar");
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
            break;
            case 1: {// right btn
                homeFragment.onMenuClick(v, menuId);
            }
            break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.debug(TAG, "onNewIntent...........");
        // Re-runs the error handling, because a later start of this activity can arrive here
        // instead of in onCreate.
        handleErrorIntent(intent);
        AnalyticsHelper.logEvent(this,"home","in");
    }

    @Override
    protected void onResume() {

        super.onResume();
        showAdsLoadAds();
        // The market delegate is handed to HomeFragment again on every resume.
        homeFragment.setSelectMarketDelegate(marketDelegate);
        FeatureChecker.refresh();
        AnalyticsHelper.logEvent(this,"home","in");

    }



    @Override
    protected void onStart() {
        super.onStart();
        // True only after onBackPressed sent the user to the launcher, so the reload and the
        // rating check happen once per such return.
        if (backToHomePending) {
            homeFragment.reload();
            backToHomePending = false;
            showRatingPrompt();
        }
    }

}
