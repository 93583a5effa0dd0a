/*
 * Click callback that ignores the clicked view and passes every click to the owning
 * ProfileRecyclerView's gotoComment.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class CommentClickListener implements ProfileClickListener{
        
        final ProfileRecyclerView owner;
    
	CommentClickListener(ProfileRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.gotoComment();
	}

}
