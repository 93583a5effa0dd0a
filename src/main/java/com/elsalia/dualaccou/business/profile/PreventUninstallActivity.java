/*
 * Uses a device-admin registration for AdminReceiver as uninstall protection. Tapping the admin
 * row turns the registration on or off. The uninstall button is shown only while the admin is
 * active, and uninstalling first removes the admin and then opens the system uninstall screen.
 * Activation happens in a system screen, so onResume reads the admin state again on return and
 * syncs the checkbox and button. Analytics events record each open, close, uninstall and settings
 * entry.
 */
package com.elsalia.dualaccou.business.profile;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class PreventUninstallActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Built lazily from the application context and shared by the static helpers, so it does not
     * hold any activity instance.
     */
    private static ComponentName adminComponent;
    private CommonToolbar toolbar;
    private Button button;
    private LinearLayout adminLayout;
    private CheckBox checkBox;
    AlertDialog confirmDialog;
    /**
     * Static so other screens can query protection status without creating this activity.
     */
    public static boolean isAdminActive() {
        DevicePolicyManager localAdminManager = (DevicePolicyManager) PrivateApp.getContext()
                .getSystemService(
                        Context.DEVICE_POLICY_SERVICE);
        return localAdminManager.isAdminActive(getAdminComponent());
    }


    private static ComponentName getAdminComponent() {
        if (adminComponent == null) {
            adminComponent = new ComponentName(PrivateApp.getContext(), AdminReceiver.class);
        }
        return adminComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prevent_uninstall_activity);
        initViews();
        String fromId = getIntent().getStringExtra("from_id");
        // The settings event is logged only when the caller passed "from_setting".
        if (!TextUtils.isEmpty(fromId)&&"from_setting".equals(fromId)){
            AnalyticsHelper.logEvent(this,"uninstallprotect","setting");
        }

    }

    /**
     * Runs after onCreate and again after the system admin prompt returns, so this is the place
     * where the button's visibility gets set to match the real admin state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAdminActive()) {
            button.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        } else {
            button.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context.
     */
    public static void start(Context mContext,String fromId){
        Intent localIntent = new Intent(mContext,PreventUninstallActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(fromId)){
            localIntent.putExtra("from_id",fromId);
        }
        mContext.startActivity(localIntent);
    }

    private void initViews() {
        toolbar = (CommonToolbar) findViewById(R.id.id_toolbar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(R.string.prevent_uninstall);
        checkBox = (CheckBox) findViewById(R.id.id_prevnt_uninstall);
        adminLayout = (LinearLayout) findViewById(R.id.admin_layout);
        adminLayout.setOnClickListener(this);
        button = (Button) findViewById(R.id.id_btn_uninstall);
        button.setOnClickListener(this);
        // Only the checkbox is synced here; the button's visibility is left to onResume.
        boolean adminActive = isAdminActive();
        if (adminActive) {
            checkBox.setChecked(adminActive);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Removes the admin and hides the button but leaves the checkbox alone; onClick unchecks it
     * itself, and the uninstall path does not.
     */
    private void deactivateAdmin() {
        DevicePolicyManager localAdminManager = ((DevicePolicyManager) PrivateApp.getContext()
                .getSystemService(
                        Context.DEVICE_POLICY_SERVICE));
        localAdminManager.removeActiveAdmin(getAdminComponent());
        button.setVisibility(View.GONE);
        AnalyticsHelper.logEvent(this,"uninstallprotect","close");
    }


    /**
     * Opens the system prompt to grant admin rights; the result is picked up when onResume reads
     * the state again.
     */
    public void activateAdmin() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                getAdminComponent());
        startActivityForResult(intent, 0);
        AnalyticsHelper.logEvent(this,"uninstallprotect","open");
    }

    /**
     * The dialog is built on first use and reused afterwards; both listeners get this activity.
     */
    public void showUninstallDialog(){
        if (confirmDialog == null) {
            String title = getResources().getString(R.string.uninstall_app_guide_title);
            String content = getResources().getString(R.string.prevent_install_dialog_content);
            String buttonText = getResources().getString(R.string.prevent_install_dialog_right_button);
            confirmDialog = DialogUtil.createDialog(this, title, content,
                    getResources().getString(R.string.prevent_install_dialog_left_button),
                    buttonText, new PreventUninstallConfirmListener(this),
                    new PreventUninstallCancelListener(this));
        }
        confirmDialog.show();
    }

    /**
     * The admin is removed before the system uninstall screen is opened, because Android refuses
     * to uninstall an app whose device admin is active. The package URI has the form "package:"
     * followed by this app's package name.
     */
    public void uninstallApp(){
        deactivateAdmin();
        Uri localUri = Uri.parse(new StringBuilder().append("package:")
                .append(getPackageName()).toString());
        Intent localIntent = new Intent(Intent.ACTION_DELETE,localUri);
        startActivity(localIntent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.admin_layout:
                // A checked box is cleared at once and the admin removed. An unchecked box only
                // opens the system prompt, and the checkbox is updated later in onResume.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    deactivateAdmin();
                } else {
                    activateAdmin();
                }
                break;
            case R.id.id_btn_uninstall:
                AnalyticsHelper.logEvent(this,"uninstallprotect","uninstall");
                showUninstallDialog();
                break;
            default:
                break;
        }
    }
}
