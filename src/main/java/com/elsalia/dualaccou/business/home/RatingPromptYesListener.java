/*
 * Dialog button handler that, for any button, asks HomeTabActivity to show its first rating dialog
 * and does not dismiss this dialog.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

final class RatingPromptYesListener implements DialogInterface.OnClickListener {
    final HomeTabActivity activity;

    RatingPromptYesListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.showFirstRatingDialog();
    }
}
