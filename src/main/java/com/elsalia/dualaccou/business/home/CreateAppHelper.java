/*
 * Decides whether a new private app may be created and shows the matching UI. When HomeAdapter
 * reports the limit is reached, it builds a two-button dialog once, reuses it on later calls,
 * shows it and logs an analytics event. Otherwise it lazily creates one CreatePrivateAppFragment,
 * initialised with the activity, type and create id, and attaches it into the given container.
 * setCreateAppClickListener only reaches a fragment that showCreateApp has already created, so
 * callers call it afterwards, as HideInstallYesListener does.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.app.AlertDialog;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class CreateAppHelper {
    BaseActivity activity;
    /**
     * Creation type handed to the fragment's init; it holds -1 only until the constructor
     * overwrites it.
     */
    private int type = -1;
    private CreatePrivateAppFragment createFragment;
    private AlertDialog dlg;

    public CreateAppHelper(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void showCreateApp(int containerId, AppModel appModel, int createId) {
        if(HomeAdapter.isLimitReached()) {
            String title = PrivateApp.getApp().getResources().getString(R.string.create_limit_title);
            // The message is formatted with the number 10 as its argument.
            String msg = PrivateApp.getApp().getResources().getString(R.string.create_limit_msg, 10);
            String positiveText = PrivateApp.getApp().getResources().getString(R.string.create_limit_ok);
            String negativeText = PrivateApp.getApp().getResources().getString(R.string.create_limit_feedback);
            // The dialog is built on the first limit hit and then reused, so its texts and
            // listeners are fixed from that first call.
            if(this.dlg == null) {
                this.dlg = DialogUtil.createDialog(this.activity, title, msg, positiveText, negativeText, new CreateOverOkClickListener(this), new FeedbackMailClickListener(this));
            }

            this.dlg.show();
            AnalyticsHelper.logEvent(this.activity, "creatover", "dia");
            LogUtils.debug("CreateAppLoading", "checkout achieve 10 app");
        } else {
            LogUtils.debug("CreateAppLoading", "show create app loading..");
            if(this.createFragment == null) {
                this.createFragment = new CreatePrivateAppFragment();
                // init runs only when the fragment is first created, so type and createId from
                // later calls are ignored.
                this.createFragment.init(this.activity, this.type, createId);
            }

            // An already added fragment is not attached again, and containerId and appModel from
            // that call are unused.
            if(!this.createFragment.isAdded()) {
                this.createFragment.attach(containerId, appModel);
            }

        }
    }

    public void setCreateAppClickListener(ActionListener listener) {
        // A null fragment means showCreateApp has not yet taken the non-limit branch; the listener
        // is then dropped, not kept for later.
        if(this.createFragment != null && listener != null) {
            this.createFragment.setOnCreateAppClick(listener);
        }

    }
}
