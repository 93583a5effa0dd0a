/*
 * Dialog button handler that only dismisses the activity's confirmation dialog and leaves the
 * activity open; the clicked button index is ignored.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.DialogInterface;

final class PreventUninstallCancelListener implements DialogInterface.OnClickListener {
    final PreventUninstallActivity activity;

    PreventUninstallCancelListener(PreventUninstallActivity preventUninstallActivity) {
        activity = preventUninstallActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.confirmDialog.dismiss();
    }
}
