/*
 * On create, the switch is checked exactly when the stored pstep_closed flag is false. It gets a
 * PStepSwitchListener for state changes and this activity for clicks. A click that leaves the
 * switch on, on Android 6 or later without overlay permission, opens the system permission page
 * for this package. onResume then calls ScreenStateManager.start whenever the switch is on; start
 * returns early if the service is already bound or the permission is still missing.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.client.local.LocalSettings;

/**
 * Quick-touch settings: one switch that turns the floating button on or off. Turning it on without
 * the overlay permission opens the system page that grants it; the button starts on return.
 */
public class PStepSettingActivity extends BaseActivity implements View.OnClickListener {
	private SwitchCompat pstepSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pstep_setting);
		CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.toolbar);
		toolbar.setLeftMenuImageEnable(true);
		toolbar.setToolbarTitleVisibility(false);
		toolbar.setNavigationTitle(getString(R.string.pstep_setting_title));
		toolbar.setNavigationTitleEnable(true);
		pstepSwitch = (SwitchCompat) findViewById(R.id.pstep_switch);
		pstepSwitch.setChecked(!LocalSettings.getInstance().getBoolean("pstep_closed"));
		pstepSwitch.setOnCheckedChangeListener(new PStepSwitchListener(this));
		pstepSwitch.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pstepSwitch.isChecked()) {
			ScreenStateManager.getInstance().start();
		}
	}

	@Override
	public void onClick(View v) {
		// CompoundButton toggles before the click listener runs, so isChecked here is the state
		// just chosen.
		if (pstepSwitch.isChecked() && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
			startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
		}
	}
}
