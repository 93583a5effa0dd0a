/*
 * Receives the launch-result broadcast for one app launch and closes whatever is waiting on it.
 * That target is either a LoadingOverlay, whose timeout is cancelled before it is dismissed, or a
 * LoadingActivity, which is finished. For each of the three recognised results it clears the
 * launching package, closes the target and unregisters itself. On plain failure it also starts
 * HomeTabActivity with type "error" extras, which handleErrorIntent reads. Any other result leaves
 * the receiver registered.
 */
package com.elsalia.dualaccou.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.LocalSettings;

public class LaunchAppReceiver extends BroadcastReceiver {


	/**
	 * Typed as Object; only LoadingOverlay and LoadingActivity are acted on, and any other value
	 * is ignored.
	 */
	private Object target;

	public LaunchAppReceiver(Object target) {
		this.target = target;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String result = intent.getStringExtra("launch_extra");
		if ("launch_app_suc".equals(result)) {
			LocalSettings.getInstance().setLaunchingPackage(null);
			if (target != null) {
				if (target instanceof LoadingOverlay) {
					((LoadingOverlay) target).cancelTimeout();
					((LoadingOverlay) target).dismiss();
				}else if(target instanceof  LoadingActivity){
					((LoadingActivity) target).finish();
				}
			}
			// The receiver handles a single result and then unregisters itself.
			context.unregisterReceiver(this);
		} else if ("launch_app_fail".equals(result)) {
			LocalSettings.getInstance().setLaunchingPackage(null);
			if (target != null) {
				if (target instanceof LoadingOverlay) {
					((LoadingOverlay) target).cancelTimeout();
					((LoadingOverlay) target).dismiss();
				}else if(target instanceof  LoadingActivity){
					((LoadingActivity) target).finish();
				}
			}
			context.unregisterReceiver(this);
			String packageName = intent.getStringExtra("package_name");
			Intent errorIntent = new Intent(PrivateApp.getContext(), HomeTabActivity.class);
			errorIntent.putExtra("type", "error");
			errorIntent.putExtra("packageName", packageName);
			// Needed because the activity is started from the application context rather than from
			// an activity.
			errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PrivateApp.getContext().startActivity(errorIntent);
		} else if ("launch_app_proc_dea_fail".equals(result)) {
			LocalSettings.getInstance().setLaunchingPackage(null);
			if (target != null) {
				if (target instanceof LoadingOverlay) {
					((LoadingOverlay) target).cancelTimeout();
					((LoadingOverlay) target).dismiss();
				}else if(target instanceof  LoadingActivity){
					LoadingActivity activity = (LoadingActivity) target;
					// Only this branch checks isFinishing before calling finish.
					if (!activity.isFinishing()) {
						activity.finish();
					}
				}
			}
			context.unregisterReceiver(this);
		}
	}
}
