/*
 * RecyclerView adapter that renders the owner's mList of ProfileItem rows. getItemViewType maps
 * each item's type to one of four layouts: 0 option row, 1 title, 2 header, 3 footer.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Option rows read
 * several LocalSettings flags at bind time to pick a status description and a new-tip drawable, so
 * a changed setting shows only after the row is bound again.
 */
package com.elsalia.dualaccou.business.profile;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elsalia.common.FeatureChecker;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.client.local.LocalSettings;

class ProfileAdapter extends RecyclerView.Adapter<ProfileViewHolder>
{
    
    /**
     * The owner supplies the item list, context and resources; the adapter keeps no data of its
     * own.
     */
    final ProfileRecyclerView owner;

        ProfileAdapter(ProfileRecyclerView owner) {
               this.owner = owner;
        }


	@Override
	public void onBindViewHolder(ProfileViewHolder holder, int position) {

		// Binding is reached only with a non-null list, because getItemCount returns 0 when mList
		// is null.
		ProfileItem profileitem = owner.mList.get(position);

		int type = getItemViewType(position);
		
		// Header rows only get their background image. Their item type is 2, so the option and
		// title branches below skip them.
		if(type == 2) {
			ImageView background = (ImageView) holder.itemView.findViewById(R.id.background);
			AppUtil.setImageFromResource(background, R.mipmap.profile_header_bg);
		}
		
		// This test uses the item's own type, not the view type. An item with an unknown type,
		// such as 7, gets the option layout but none of this binding.
		if (profileitem.type == 0 && holder.iconView != null) {
			

			holder.iconView.setImageResource(profileitem.iconRes);

			holder.textView.setText(profileitem.text);

			// Each styling setter runs on every bind because holders are recycled between rows.
			holder.optionItemView.setProfileOnClickList(profileitem.clickListener);
			
			holder.optionItemView.showOptionDefaultMargin();
			
			holder.optionItemView.setOptionIconVisibility(true);
			
			holder.optionItemView.setOptionHeight(R.dimen.profile_option_height);
			
			holder.optionItemView.setOptionTextSize(14.0f);
			
			holder.optionItemView.setOptionDesTextSize(10.0f);
			
			holder.optionItemView.setOptionBackgroundResource(R.drawable.profile_option_bg);
			
			 // The ad_clear row shows which protection is active. The calculator text wins over
			 // the gesture text, and with neither lock on the row shows the none text in the
			 // warning color.
			 if(profileitem.iconRes == R.mipmap.ad_clear){
                
                	 boolean calculSwitch = LocalSettings
									.getInstance().getBoolean(
											"key_calcul_switch_status");
							
							
                	if(calculSwitch){
                	
						holder.optionItemView.setOptDescribeVisibility(true);
						holder.optionItemView.setOptDescribeText(owner
								.getResources().getString(
										R.string.protect_state_calculator));
						holder.optionItemView.setOptDescribeTextColor(owner
								.getResources().getColor(R.color.profile_describe_text));
						
                	}
                	else{
                		 boolean  lockSwitch  = LocalSettings.getInstance().getBoolean( "key_lock_switch");
						
						if(lockSwitch){
                	
						holder.optionItemView.setOptDescribeVisibility(true);
						holder.optionItemView.setOptDescribeText(owner
								.getResources().getString(
										R.string.protect_state_gesture));
						holder.optionItemView.setOptDescribeTextColor(owner
								.getResources().getColor(R.color.profile_describe_text));
						}
						else{
                		
						holder.optionItemView.setOptDescribeVisibility(true);
						holder.optionItemView.setOptDescribeText(owner
								.getResources().getString(
										R.string.protect_state_none));
						holder.optionItemView.setOptDescribeTextColor(owner
								.getResources().getColor(R.color.protect_state_warning));
                	}
                	}
					
                	
					
                }
                else if(profileitem.iconRes == R.mipmap.market){
                	
                	// Shows the stored default market's name, resolved through the owner. An empty
                	// key or a name that does not resolve hides the description.
                	String defaultMarket = LocalSettings.getInstance().getString("default_market");
                	
                	String marketName = null;
                	
                	if(!TextUtils.isEmpty(defaultMarket)){
                		
                		marketName = owner.getPkgToName(defaultMarket);
                	}
                	
                	 if(!TextUtils.isEmpty(marketName)){
                		 
                		        holder.optionItemView.setOptDescribeVisibility(true);
								holder.optionItemView.setOptDescribeText(marketName);
								holder.optionItemView.setOptDescribeTextColor(owner
										.getResources().getColor(
												R.color.profile_describe_text));
                	 }
                	 else{
                		 
                		 holder.optionItemView.setOptDescribeVisibility(false);
                		 holder.optionItemView.setOptDescribeTextColor(owner
										.getResources().getColor(
												R.color.profile_describe_text));
                	 }
                }
				else {
					
					 // Rows with no status text hide the description, so a recycled holder does
					 // not keep another row's text.
					 holder.optionItemView.setOptDescribeVisibility(false);
					 holder.optionItemView.setOptDescribeTextColor(owner
										.getResources().getColor(
												R.color.profile_describe_text));
					
				}
                
                // This second chain picks the right-hand tip drawable; -1 is passed when no tip
                // should show.
                if(profileitem.iconRes == R.mipmap.upgrade_app){
               	 
					boolean showUpdateTip = FeatureChecker.shouldShowTip();
					
					// The upgrade tip comes from FeatureChecker.shouldShowTip, not from a stored
					// flag.
					holder.optionItemView.setOptTextDrawableRight(showUpdateTip ? R.mipmap.profile_tip_new : -1);
               }
				 else if(profileitem.iconRes == R.mipmap.poke){
               	 
					boolean tipSeen  = LocalSettings.getInstance().getBoolean("key_privatestep_tip");
					
					holder.optionItemView.setOptTextDrawableRight(!tipSeen ? R.mipmap.profile_tip_new : -1);
               }
                else if(profileitem.iconRes == R.mipmap.ad_clear){
               	 
					// This branch is separate from the earlier ad_clear branch, which only set the
					// description. The tip shows until key_hideme_tip is set.
					boolean tipSeen  = LocalSettings.getInstance().getBoolean("key_hideme_tip");
					
					holder.optionItemView.setOptTextDrawableRight(!tipSeen ? R.mipmap.profile_tip_new : -1);
               }
                else if(profileitem.iconRes == R.mipmap.lock){
               	 
					// The tip shows only while the flag is unset and isAdminActive is false. The
					// admin check is skipped once the flag is set.
					boolean showTip  = !LocalSettings.getInstance().getBoolean("key_prevent_tip");
					
					if(showTip){
						
						showTip=!PreventUninstallActivity.isAdminActive();
					}
					holder.optionItemView.setOptTextDrawableRight(!showTip ? -1 : R.mipmap.profile_tip_new);
               }
                else if(profileitem.iconRes == R.mipmap.share){
                	
					// The tip shows until key_show_share is set, which
					// RecommPrivateMeClickListener does on click.
					boolean showTip  = !LocalSettings.getInstance().getBoolean("key_show_share");
					
					holder.optionItemView.setOptTextDrawableRight(!showTip ? -1 : R.mipmap.profile_tip_new);
               }
                else{
                	
                	holder.optionItemView.setOptTextDrawableRight(-1);
                }
                
                // Only the share row draws a top line and uses the default top margin; every other
                // row hides the line.
                if(profileitem.iconRes == R.mipmap.share){
                    
                	holder.optionItemView.setTopLineVisibility(true);
                	holder.optionItemView.setOptionDefaultTopMargin(true);
                }
                else{
                	
                	holder.optionItemView.setTopLineVisibility(false);
                }

		} else if (profileitem.type == 1) {

			// Title rows only set their text; their holder caches titleView instead of the option
			// views.
			holder.titleView.setText(profileitem.text);

		}

	}

	@Override
	public int getItemCount() {

		// A null list counts as empty, so the RecyclerView shows no rows.
		return owner.mList != null ? owner.mList.size() : 0;

	}

	@Override
	public int getItemViewType(int position) {

		// A null list maps to view type 0, though getItemCount already returns 0 in that case.
		if (owner.mList == null) {

			return 0;

		}
           
		int viewtype = 0;
		
		ProfileItem item = owner.mList.get(position);
		
		// Types 0 to 3 pass through unchanged. Any other value falls back to the option layout, so
		// type 7 gets view type 0.
		switch(item.type){
			
			case 0:
			      viewtype = 0;
			      break;
			case 1:
			      viewtype = 1;
			      break;
			case 2:
			      viewtype = 2;
			      break;
			case 3:
				viewtype = 3;
				break;
			default:
				viewtype = 0;
			
		}

		return viewtype;
	}

	@Override
	public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		View itemView = null;
		
		// The view type picks the layout. getItemViewType only returns 0 to 3, so one of these
		// branches always matches.
		if (viewType == 0) {

			// Inflating with a null parent means the layout root's own layout params are not
			// applied.
			itemView = LayoutInflater.from(owner.mContext).inflate(
					R.layout.profile_option_item, null);

		} else if (viewType == 2) {

			itemView = LayoutInflater.from(owner.mContext).inflate(
					R.layout.profile_header, null);

		} else if (viewType == 1) {
			itemView = LayoutInflater.from(owner.mContext).inflate(
					R.layout.profile_title_item, null);

		} else if (viewType == 3) {
			itemView = LayoutInflater.from(owner.mContext).inflate(R.layout.profile_footer, null);
		}

		// The holder checks the view's class to decide which child views to cache.
		return new ProfileViewHolder(owner,itemView);
	}

}
