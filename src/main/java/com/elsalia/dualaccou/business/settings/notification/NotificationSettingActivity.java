/*
 * Screen that lists apps with their notification state. onCreate sets up the toolbar with an
 * option button, the list and its AppListAdapter, then starts loading. The loading view shows
 * while AppLoader runs in the background, and AppListUpdater then shows either the list or the
 * empty view. The toolbar's first option and the dialog's confirm button both open
 * CoverSettingActivity through openCoverSettings.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.home.PrivacyPolicyActivity;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.OnMenuClickListener;

public class NotificationSettingActivity extends BaseActivity implements OnMenuClickListener {

    private CommonToolbar toolbar;

    /**
     * These views and the adapter are package-visible so AppListUpdater can update them after
     * loading.
     */
    View emptyView;
    RecyclerView appList;
    private RecyclerView.LayoutManager layoutManager;
    AppListAdapter appAdapter;
    View loadingView;

    /**
     * Built on the first call and kept for later calls.
     */
    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.setLeftMenuImageEnable(true);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitle(getString(R.string.setting_notification));
        toolbar.setNavigationTitleEnable(true);
        toolbar.setOptionMenuVisible(true);
        toolbar.setOptionMenuResource(R.drawable.setting);
        toolbar.setOptionClickListener(this);
        emptyView = findViewById(R.id.no_notifications);
        appList = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        appList.setHasFixedSize(true);
        appList.setLayoutManager(layoutManager);
        appAdapter = new AppListAdapter(this, this);
        appList.setAdapter(appAdapter);
        loadingView = findViewById(R.id.loading_view);
        loadApps();
    }

    @Override
    public void onMenuClick(View view, int menuId) {
        // Only the first option opens cover settings. Other ids do nothing.
        switch (menuId){
            case CommonToolbar.MENU_FIRST_OPTION:
                openCoverSettings();
                break;
            default:
                break;
        }
    }

    /**
     * Package-visible so ConfirmDialogListener can call it as well as the toolbar menu.
     */
    final void openCoverSettings() {
        Intent intent = new Intent();
        intent.setClass(NotificationSettingActivity.this, CoverSettingActivity.class);
        startActivity(intent);
    }

    final void showPermissionDialog() {
        // Only the first call builds the dialog; the cancel button gets a null listener.
        if (permissionDialog == null) {
            permissionDialog = DialogUtil.createDialog(this,getString(R.string.notification_permission_dialog_title),
                    getString(R.string.notification_permission_dialog_message),getString(R.string.common_ok),getString(R.string.common_cancel),new ConfirmDialogListener(this),null);
        }
    }

    private void loadApps() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while loading.
        appList.setVisibility(View.INVISIBLE);
        TaskExecutor.executeAsync(new AppLoader(this));
    }

    /**
     * NEW_TASK lets a context that is not an activity start the screen.
     */
    public static void startPrivacyPolicy(Context context){
		Intent intent = new Intent(context, PrivacyPolicyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
