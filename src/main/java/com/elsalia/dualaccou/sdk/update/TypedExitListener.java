package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.dualaccou.PrivateApp;

/**
 * Listener on exit button of update notification.
 */
final class TypedExitListener implements DialogInterface.OnClickListener {
    /**
     * Choice type.
     */
    final int type;

    /**
     * Owning activity.
     */
    final UpdateActivity activity;

    /**
     * Constructor.
     * 
     * @param iActivity
     *            The UpdateActivity.
     * @param iType
     *            The choice type.
     */
    TypedExitListener(final UpdateActivity iActivity, final int iType) {
        activity = iActivity;
        type = iType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves the update mode given at construction as the choice. It then exits the whole app
        // and finishes this activity.
        activity.updateInfo.applyUpdateChoice(type);
        PrivateApp.getInstance().exitApp();
        activity.finish();
    }
}
