/*
 * Click callback that ignores the clicked view and passes every click to the owning
 * ProfileRecyclerView's gotoSpeedWhiteListNew.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class SpeedWhiteListClickListener implements ProfileClickListener{
            
        final ProfileRecyclerView owner;
    
	SpeedWhiteListClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoSpeedWhiteListNew();
	}

}
