/*
 * Dialog button handler whose only action is logging the "creatover"/"diaok" analytics event
 * against CreateAppHelper's activity.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class CreateOverOkClickListener implements DialogInterface.OnClickListener {
    final CreateAppHelper owner;

    CreateOverOkClickListener(CreateAppHelper createAppHelper) {
        owner = createAppHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsHelper.logEvent(owner.activity, "creatover", "diaok");
    }
}
