/*
 * Click callback that ignores the clicked view and passes every click to the owning
 * ProfileRecyclerView's gotoHelp.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class HelpClickListener implements ProfileClickListener{
    
    final ProfileRecyclerView owner;
    
	HelpClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoHelp();
	}

}
