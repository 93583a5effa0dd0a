/*
 * Caches the child views of a profile row. Option rows expose their icon, text and arrow through
 * ProfileOptionItemView; every other layout only looks up a title TextView.
 */
package com.elsalia.dualaccou.business.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

class ProfileViewHolder extends RecyclerView.ViewHolder{
    
    final ProfileRecyclerView owner;

    public ProfileViewHolder(ProfileRecyclerView owner,View view){
    	
        super(view);
        this.owner = owner;
        
        // Fields that do not apply to the row's kind stay null, which is why ProfileAdapter checks
        // iconView before binding an option row.
        if(view instanceof ProfileOptionItemView){
        	
        	optionItemView = (ProfileOptionItemView) view;
        	iconView = optionItemView. getIcon(); 
        	textView = optionItemView.getText();
        	arrowView = optionItemView.getArrowIcon();
        }
        else{
        	
        	titleView =  (TextView)view.findViewById(R.id.profile_item_textview);
        }
    }
    
    ProfileOptionItemView optionItemView;
    
    ImageView iconView;
    
    TextView textView;
    
    ImageView arrowView;
    
    TextView titleView;
    
}
