/*
 * Base for add-hide screens that check a pending app when the user returns. When needsCheck is
 * set, the next onResume asks PackageUtils whether pendingApp's package is installed and calls
 * onAppNotInstalled or onAppInstalled once. It also builds a hide-confirm dialog with a
 * never-again checkbox and dismisses its dialogs on destroy.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.helper.utils.PackageUtils;

public abstract class AddHideBaseActivity extends BaseActivity {
    protected AlertDialog pendingDialog;
    protected AlertDialog hideConfirmDialog;
    protected AppModel pendingApp;
    protected boolean needsCheck;
    protected AlertDialog errorDialog;

    protected abstract void onAppInstalled(AppModel appModel);

    protected abstract void onAppNotInstalled(AppModel appModel);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of these dialogs is dismissed only if showing, and its field is then nulled;
        // hideConfirmDialog is passed to dismissDialog instead.
        if (this.errorDialog != null && this.errorDialog.isShowing()) {
            this.errorDialog.dismiss();
            this.errorDialog = null;
        }
        if (this.pendingDialog != null && this.pendingDialog.isShowing()) {
            this.pendingDialog.dismiss();
            this.pendingDialog = null;
        }
        dismissDialog(this.hideConfirmDialog);
    }

    protected void showHideConfirm(AppModel appModel) {
        // The message is formatted with the app label on every call. The first call builds the
        // dialog, which DialogUtil shows, and later calls update the message and show it.
        String message = getString(R.string.hide_confirm_msg, appModel.getLabel());
        if (this.hideConfirmDialog == null) {
            String title = getString(R.string.hide_confirm_title);
            String okText = getString(R.string.common_ok);
            String cancelText = getString(R.string.common_cancel);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_hide_confirm, null);
            ((CheckBox) dialogView.findViewById(R.id.hide_never_check)).setOnCheckedChangeListener(new NeverHideCheckListener(this));
            this.hideConfirmDialog = DialogUtil.createDialogWithView(this, title, message, okText,
                    cancelText, new HomeDialogClickListener(this), new OkDialogClickListener(this), dialogView);
            // The dismiss listener is attached only when the dialog is first built.
            this.hideConfirmDialog.setOnDismissListener(new AddHideDismissListener(this));
            return;
        }
        this.hideConfirmDialog.setMessage(message);
        this.hideConfirmDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needsCheck is cleared first, so each request runs the check once. A null pendingApp
        // falls to the else branch and calls onAppInstalled(null); pendingApp is cleared
        // afterwards in every case.
        if (this.needsCheck) {
            this.needsCheck = false;
            if (this.pendingApp != null && !PackageUtils.isInstalled(this, this.pendingApp.packageName)) {
                onAppNotInstalled(this.pendingApp);
            } else {
                onAppInstalled(this.pendingApp);
            }
            this.pendingApp = null;
        }
    }
}
