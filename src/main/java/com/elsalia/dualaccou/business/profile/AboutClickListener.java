/*
 * Click callback that ignores the clicked view and passes every click straight to the owning
 * ProfileRecyclerView's gotoAbout.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class AboutClickListener implements ProfileClickListener{
    
    final ProfileRecyclerView owner;
    
	AboutClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoAbout();
	}

}
