package com.elsalia.dualaccou.business.profile;

/**
 * Plain data for one profile list row. type picks the layout in ProfileAdapter, and iconRes also
 * picks row-specific behavior.
 */
public class ProfileItem  {

    int type;
    
    int iconRes;
    
    public String tag;
    
    public CharSequence text;
    
    public ProfileClickListener clickListener;
    
    public int checkBoxIconRes;
}
