/*
 * Yes-button handler of the exit-confirmation dialog. It exits through FeatureChecker.exitApp and,
 * unlike the other exit listeners here, neither records a choice nor finishes the UpdateActivity
 * itself.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.core.FeatureChecker;

final class ExitAppListener implements DialogInterface.OnClickListener {

    /**
     * Activity context.
     */
    final UpdateActivity activity;

    /**
     * Constructor.
     * 
     * @param iActivity
     *            The UpdateActivity.
     */
    ExitAppListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FeatureChecker.exitApp();
    }
}
