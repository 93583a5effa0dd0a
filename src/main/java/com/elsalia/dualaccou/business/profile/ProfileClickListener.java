package com.elsalia.dualaccou.business.profile;

import android.view.View;

/**
 * Click callback stored on each ProfileItem and handed to its option row at bind time.
 */
public interface ProfileClickListener {
    
    public void onClick(View view);

}
