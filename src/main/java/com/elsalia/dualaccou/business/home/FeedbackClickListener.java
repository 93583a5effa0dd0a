/*
 * Handles the feedback button of a HideMarketInstallerActivity dialog. It asks the system to open
 * an email app addressed to the support mailbox, with a subject taken from string resources. It
 * then logs the choice, closes the dialog and finishes the activity. The activity closes whether
 * or not an email app could be started.
 */
package com.elsalia.dualaccou.business.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
    final HideMarketInstallerActivity activity;

    FeedbackClickListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String email = "support@app.example";
        Uri uri = Uri.parse("mailto:" + email);
        // ACTION_SENDTO with a mailto URI matches only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, PrivateApp.getInstance().getResources().getString(R.string.permission_feedback_title));
        // NEW_TASK is required when startActivity is called on a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PrivateApp.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app is installed.
        }
        AnalyticsHelper.logEvent(activity, "creatover", "diafeedback");
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.finish();
    }
}
