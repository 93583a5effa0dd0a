package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.client.local.LocalSettings;

/**
 * On click, opens the recommend screen, marks the share tip as seen, then tells the owner the tip
 * view was clicked.
 */
final class RecommPrivateMeClickListener implements ProfileClickListener{
        
        final ProfileRecyclerView owner;
    
	RecommPrivateMeClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoRecommPrivateMe();
		// ProfileAdapter shows the new-tip drawable on the share row only while this flag is
		// false.
		LocalSettings.getInstance().putBoolean("key_show_share", true);
		owner.onTipsViewClicked();
	}

}
