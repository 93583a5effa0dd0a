/*
 * Click callback that ignores the clicked view and passes every click to the owning
 * ProfileRecyclerView's gotoAttentFaceBook.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class FacebookClickListener implements ProfileClickListener{
    
    final ProfileRecyclerView owner;
    
	FacebookClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoAttentFaceBook();
	}

}
