/*
 * Click handler for the activity's email option. It logs an analytics event, builds the email
 * input dialog, and caches the dialog and its EditText on the activity. On every click it then
 * prefills the saved address and shows the dialog. The confirm and cancel buttons go to
 * EmailConfirmListener and EmailCancelListener, which reach the activity through this listener's
 * field.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.profile.ProfileClickListener;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class EmailVerifyListener implements ProfileClickListener {
    final HideAwaySettingActivity activity;

    EmailVerifyListener(HideAwaySettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.elsalia.dualaccou.business.profile.ProfileClickListener
    public void onClick(View view) {
        AnalyticsHelper.logEvent(this.activity, "coversetting", "changemail");
        // The inflated view, the text watcher and the dialog are created only on the first click
        // and reused afterwards. Text typed but not confirmed therefore stays in the field unless
        // a saved address overwrites it below.
        if (this.activity.dialog == null) {
            String message = this.activity.getString(R.string.email_verify_dialog_title);
            String cancelText = this.activity.getString(R.string.email_verify_dialog_cancel);
            String okText = this.activity.getString(R.string.email_verify_dialog_ok);
            View inputView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_email_verify, null);
            this.activity.emailInput = (EditText) inputView.findViewById(R.id.email_verify_input);
            this.activity.emailInput.addTextChangedListener(new EmailTextWatcher(this));
            this.activity.dialog = DialogUtil.createCustomViewDialog(this.activity, inputView, message, null,
                    okText, new EmailConfirmListener(this), cancelText, new EmailCancelListener(this));
        }
        // The positive button is fetched again on every click, once the dialog exists, and stored
        // on the activity.
        this.activity.confirmButton = this.activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        String textEmail = LocalSettings.getInstance().getString("key_calcul_pass_email_verify");
        if (!TextUtils.isEmpty(textEmail)) {
            this.activity.emailInput.setText(textEmail);
        }
        this.activity.dialog.show();
    }
}
