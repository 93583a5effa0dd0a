/*
 * Opens a mail composer for a feedback report when the dialog button is pressed, with the subject
 * taken from a string resource, then logs the click.
 */
package com.elsalia.dualaccou.business.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class FeedbackMailClickListener implements DialogInterface.OnClickListener {
    final CreateAppHelper owner;

    FeedbackMailClickListener(CreateAppHelper createAppHelper) {
        owner = createAppHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("mailto:support@mail.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT,
                PrivateApp.getInstance().getResources().getString(R.string.create_feedback_report_issue));
        // The activity is started through PrivateApp.getInstance() rather than owner.activity, so
        // it is given FLAG_ACTIVITY_NEW_TASK to open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PrivateApp.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app is installed.
        }
        // Logged whether or not a mail app could be opened.
        AnalyticsHelper.logEvent(owner.activity, "creatover", "diafeedback");
    }
}
