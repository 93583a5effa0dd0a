/*
 * Button handler for the dialog built in NotificationSettingActivity.showPermissionDialog; every
 * click it gets opens the cover settings screen.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final NotificationSettingActivity activity;

	ConfirmDialogListener(NotificationSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openCoverSettings();
	}
}
