package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class FeedbackMailClickListener implements android.content.DialogInterface.OnClickListener {
    final CreateAppHelper owner;

    FeedbackMailClickListener(CreateAppHelper createAppHelper) {
        owner = createAppHelper;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        android.net.Uri uri = android.net.Uri.parse(
                "mailto:" + new String[] {
                        "support@mail.example"
                }[0]);
        // ACTION_SENDTO with a mailto URI limits handlers to email apps and fills in the
        // recipient.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, uri);
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                PrivateApp.getInstance().getResources().getString(R.string.create_feedback_report_issue));
        // NEW_TASK is required because the activity is started from the application context, not
        // an activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PrivateApp.getInstance().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // No email app is installed.
        }
        AnalyticsHelper.logEvent(owner.activity, "creatover", "diafeedback");
    }
}
