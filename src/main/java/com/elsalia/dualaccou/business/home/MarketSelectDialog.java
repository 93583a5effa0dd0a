/*
 * Shows the market chooser dialog and finds the apps that can open market links. queryMarketApps
 * builds the app list. On first use, showDialog builds an AlertDialog around a ViewPager backed by
 * MarketPagerAdapter, with a CircleIndicator. Later calls refill the same adapter and show the
 * dialog again. The adapter reaches back into this object for the activity, the dialog, the
 * selectedApp field and submitMarketModel.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CircleIndicator;
import com.elsalia.dualaccou.helper.utils.PackageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarketSelectDialog {
   /**
    * Log tag, also used by MarketPagerAdapter.
    */
   static final String TAG = MarketSelectDialog.class.getSimpleName();
   AlertDialog dialog;
   BaseActivity activity;
   private MarketPagerAdapter adapter;
   private CircleIndicator indicator;
   private AlertDialog onlySelectDialog;
   /**
    * Written by MarketPagerAdapter.onClick with the app in the clicked slot.
    */
   AppModel selectedApp;
   private ViewPager viewPager;

   public MarketSelectDialog(BaseActivity activity) {
      this.activity = activity;
   }

   private String getSelectMarketTitle() {
      return this.getStringRes(R.string.market_select_msg);
   }

   private String getStringRes(int resId) {
      return this.activity.getString(resId);
   }

   /**
    * Inflates the dialog body and wires the pager, adapter and indicator. It keeps them in fields
    * so showDialog can refill them when the dialog is reused. The adapter's type is set only for
    * the two DlgType values; a null type leaves it unset.
    */
   private View buildMarketView(List<AppModel> apps, MarketSelectDialog.DlgType type) {
      View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_market_select, null);
      this.viewPager = (ViewPager)view.findViewById(R.id.market_view_pager);
      this.indicator = (CircleIndicator)view.findViewById(R.id.market_indicator);
      this.adapter = new MarketPagerAdapter(this);
      this.adapter.setData(apps);
      if (MarketSelectDialog.DlgType.ONLY_SEL_DLG == type) {
         this.adapter.setDlgType(type);
      } else if (MarketSelectDialog.DlgType.SEL_TO_START_DLG == type) {
         this.adapter.setDlgType(type);
      }

      this.viewPager.setAdapter(this.adapter);
      this.indicator.setViewPager(this.viewPager);
      return view;
   }

   private String getSelectToStartTitle() {
      return this.getStringRes(R.string.market_select_title);
   }

   final String getFormattedString(int resId, Object... args){
	   return this.activity.getString(resId,args);
   }
   
   /**
    * Hands a SourceDirRunnable for the model to TaskExecutor.executeAsync.
    */
   final void submitMarketModel(AppModel model){
	   TaskExecutor.executeAsync(new SourceDirRunnable(this, model));
   }
   
   // Samsung's store and the Play Store are listed ahead of the other markets
   public static List<AppModel> queryMarketApps(Context context){
	      // Any activity that can VIEW a market details URI counts as a market. A null result from
	      // the package manager is treated as an empty list.
	      Intent intent = new Intent("android.intent.action.VIEW");
	      intent.setData(Uri.parse("market://details?id=facebook"));
	      List list = context.getPackageManager().queryIntentActivities(intent, 0);
	      List resolveInfos;
	      if(list == null) {
	         resolveInfos = new ArrayList();
	      } else {
	         resolveInfos = list;
	      }

	      list = new ArrayList();
		  // This store package is looked up by name and added even if it does not answer the
		  // intent.
		  if(PackageUtils.isInstalled(context,"com.sec.android.app.samsungapps")) {
			 PackageInfo samsungInfo;
			try {
				samsungInfo = context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", 0);
				list.add(0, new AppModel(samsungInfo));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		 }

	      Iterator<ResolveInfo> iterator = resolveInfos.iterator();

	      // The nested loops walk the resolved activities. They skip entries whose package info
	      // cannot be loaded and skip one package named below, and they return the list once the
	      // iterator is exhausted.
	      while(true) {
	         PackageInfo packageInfo;
	         do {
	            while(true) {
	               ResolveInfo resolveInfo;
	               do {
	                  if(!iterator.hasNext()) {
	                     return list;
	                  }

	                  resolveInfo = iterator.next();
	                  packageInfo = null;

	                  try {
	                     packageInfo = context.getPackageManager().getPackageInfo(resolveInfo.activityInfo.packageName, 0);
	                  } catch (PackageManager.NameNotFoundException e) {
	                     e.printStackTrace();
	                     packageInfo = null;
	                  }
	               } while(packageInfo == null);

	               if(!"com.xiaomi.gamecenter".equals(packageInfo.packageName)) {
	                  break;
	               }
	            }

	            // contains tests whether the package name is part of "com.android.vending". A
	            // match goes to index 0, ahead of everything already there; other packages are
	            // appended in resolve order. Example: the name-checked store S is added first,
	            // then A and com.android.vending resolve, giving com.android.vending, S, A.
	            if("com.android.vending".contains(packageInfo.packageName)) {
	               list.add(0, new AppModel(packageInfo));
	            } else {
	               list.add(new AppModel(packageInfo));
	            }
	         } while(true);
	      }
   }

   public void dismissDialogs() {
      this.activity.dismissDialog(this.onlySelectDialog);
      this.activity.dismissDialog(this.dialog);
   }

   /**
    * Only the first call creates the dialog, always as ONLY_SEL_DLG, passing
    * DefaultMarketClickListener to DialogUtil and attaching ChooseDialogDismissListener for
    * dismiss. Later calls reset the adapter data, jump back to page 0 and call show.
    */
   public void showDialog(List<AppModel> apps) {
      if(this.dialog == null) {
         this.dialog = DialogUtil.createDialogWithView( activity, this.getSelectToStartTitle(), this.getSelectMarketTitle(), null, null, new DefaultMarketClickListener( this ), null, this.buildMarketView( apps, MarketSelectDialog.DlgType.ONLY_SEL_DLG ) );
         this.dialog.setOnDismissListener( new ChooseDialogDismissListener( this ) );
      } else {
    	  this.adapter.setData( apps );
    	  this.viewPager.setCurrentItem( 0 );
          this.dialog.show();
      }

      // Three or fewer apps fit on one page, so the page indicator is hidden; a reused dialog
      // with more apps shows it again.
      this.indicator.setVisibility(apps.size() <= 3 ? View.GONE : View.VISIBLE);

   }

   public enum DlgType {
	   ONLY_SEL_DLG("only_sel_dlg"),
	   SEL_TO_START_DLG("sel_to_start_dlg");
	    /**
	     * Lower-case name returned by toString.
	     */
	    String text;
	    DlgType(String text) {
	    	this.text=text;
	    }
	    @Override
	    public String toString(){
	      return this.text;
	    }
	}
}
