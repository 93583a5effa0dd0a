/*
 * Pages the market chooser. setData cuts the app list into MarketPage groups of three.
 * instantiateItem inflates or reuses one page view per position from a ViewCache and binds it, and
 * a click on any shown slot lands in onClick. Each clickable slot carries its page index and slot
 * index as view tags. onClick uses them to repaint the selection across the cached pages and to
 * record owner.selectedApp. In the ONLY_SEL_DLG type, a click also saves the choice as the default
 * market and closes the owner's dialog.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.event.DefaultMarketChangedEvent;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.ViewCache;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MarketPagerAdapter extends PagerAdapter implements View.OnClickListener {
   /**
    * Set by MarketSelectDialog. Only when it is ONLY_SEL_DLG does a click go beyond highlighting.
    */
   private MarketSelectDialog.DlgType dlgType;
   private List<MarketPage> pages = new ArrayList();
   final MarketSelectDialog owner;
   /**
    * Page views keyed by position. destroyItem only detaches a view from the container, so a page
    * that comes back reuses its cached view and holder.
    */
   private ViewCache<View> viewCache = new ViewCache();

   MarketPagerAdapter(MarketSelectDialog owner) {
      this.owner = owner;
   }

   // Splits the apps into pages of three
   public void setData(List<AppModel> apps){
	      this.pages.clear();
	      MarketPage page= new MarketPage();

	      // Trace for seven apps: pages fill to 3, 3 and 1. The first app placed in each page adds
	      // that page to pages, so a page is listed only once it holds an app. With six apps, the
	      // empty page made after the sixth is never added, giving two pages. An empty list gives
	      // none.
	      for(int i = 0; i < apps.size(); ++i){
	         // MarketPage does not override equals, so contains compares by identity.
	         if(!this.pages.contains(page)) {
	            this.pages.add(page);
	         }

	         page.apps.add(apps.get(i));
	         if(page.isFull()) {
	            page = new MarketPage();
	         }
	      }

	      this.notifyDataSetChanged();
	   }
   public void setDlgType(MarketSelectDialog.DlgType dlgType) {
      this.dlgType = dlgType;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(this.viewCache.get(position));
   }

   @Override
   public int getCount() {
      return this.pages.size();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      View view = this.viewCache.get(position);
      MarketPageHolder holder;
      if(view == null) {
         view = this.owner.activity.getLayoutInflater().inflate(R.layout.item_market_page, null);
         this.viewCache.put(position, view);
         holder = new MarketPageHolder(view);
         view.setTag(holder);
      } else {
         holder = (MarketPageHolder)view.getTag();
      }

      // The default market is read from LocalSettings each time a page is bound, so a reused page
      // view picks up a changed choice.
      String defaultMarket = LocalSettings.getInstance().getString("default_market");
      MarketPage page = this.pages.get(position);
      LogUtils.debug(MarketSelectDialog.TAG, "defaultMarket: %s", defaultMarket);
      holder.bindPage(page, defaultMarket);

      for(int i = 0; i < holder.itemViews.size(); ++i) {
         View itemView = holder.itemViews.get(i);
         // Only visible slots, those holding an app, get the listener and tags. The two layout
         // resource ids act as distinct tag keys for the page index and the slot index.
         if(itemView.getVisibility() == View.VISIBLE) {
            itemView.setOnClickListener(this);
            itemView.setTag(R.layout.dialog_market_select, Integer.valueOf(position));
            itemView.setTag(R.layout.item_market_page, Integer.valueOf(i));
         }
      }

      container.addView(view);
      return view;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // Each page's key object is its view itself, as returned by instantiateItem.
      if(view == object) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onClick(View view) {
      Object pageTag = view.getTag(R.layout.dialog_market_select);
      Object itemTag = view.getTag(R.layout.item_market_page);
      if(Integer.class.isInstance(pageTag) && Integer.class.isInstance(itemTag)) {
         int pageIndex = ((Integer)pageTag).intValue();
         int itemIndex = ((Integer)itemTag).intValue();

         // Highlight the clicked item and clear every other one
         for(int page = 0; page < this.viewCache.size(); ++page) {
            // A fresh holder is built around each cached page view, visited by position from 0 to
            // size minus one, only to reach its three slot views.
            MarketPageHolder holder = new MarketPageHolder(this.viewCache.get(page));
            Iterator<View> iterator;
            if(pageIndex != page) {
               iterator = holder.itemViews.iterator();

               while(iterator.hasNext()) {
                  iterator.next().setBackgroundResource(R.color.market_item_normal_bg);
               }
            } else {
               for(int i = 0; i < holder.itemViews.size(); ++i) {
                  if(i != itemIndex) {
                     holder.itemViews.get(i).setBackgroundResource(R.color.market_item_normal_bg);
                  } else {
                     holder.itemViews.get(i).setBackgroundResource(R.color.market_item_selected_bg);
                     this.owner.selectedApp = this.pages.get(page).apps.get(i);
                  }
               }
            }
         }

         if(MarketSelectDialog.DlgType.ONLY_SEL_DLG == this.dlgType) {
            if(this.owner.selectedApp != null) {
               AppModel model = new AppModel(this.owner.selectedApp);
               // The com.android.vending package is saved as the default but is not passed to
               // submitMarketModel.
               if(!"com.android.vending".equals(model.packageName)) {
                  this.owner.submitMarketModel(model);
               }

               this.owner.dialog.dismiss();
               LocalSettings.getInstance().putString("default_market", model.packageName);
               AnalyticsHelper.logEvent(PrivateApp.getContext(), "marketchose", "setting_" + model.packageName);
            }

            // The message shows the chosen app's label.
            Toast.makeText(PrivateApp.getContext(), this.owner.getFormattedString(R.string.market_default_toast, this.owner.selectedApp.getLabel()), Toast.LENGTH_SHORT).show();
            this.owner.dialog.dismiss();
            EventBus.getDefault().post(new DefaultMarketChangedEvent());
         }
      }

   }
}
