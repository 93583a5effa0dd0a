/*
 * On click, opens the private step screen, marks its tip as seen, then tells the owner the tip
 * view was clicked.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class PrivateStepClickListener implements ProfileClickListener{
    
    final ProfileRecyclerView owner;
    
	PrivateStepClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoPrivateStep();
		// ProfileAdapter shows the new-tip drawable on the poke row only while this flag is false.
		LocalSettings.getInstance().putBoolean("key_privatestep_tip", true);
		owner.onTipsViewClicked();
	}

}
