/*
 * Click callback that ignores the clicked view and passes every click to the owning
 * ProfileRecyclerView's gotoUpgrade.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class UpgradeClickListener implements ProfileClickListener{
    
    final ProfileRecyclerView owner;
    
	UpgradeClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoUpgrade();
	}

}
