/*
 * Binds one inflated market page view to a MarketPage. The constructor looks up the item, label
 * and icon views of the three slots in the same order, so index i in each list names the same
 * slot. bindPage then walks the slots, filling and colouring one slot per app and hiding the rest.
 * MarketPagerAdapter keeps a holder as each page view's tag, and also wraps cached views in new
 * holders just to reach their slot views.
 */
package com.elsalia.dualaccou.business.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;

import java.util.ArrayList;
import java.util.List;

class MarketPageHolder {
   List<View> itemViews = new ArrayList();
   List<ImageView> imageViews = new ArrayList();
   List<TextView> titleViews = new ArrayList();

   public MarketPageHolder(View view) {
      this.itemViews.add(view.findViewById(R.id.market_item_1));
      this.titleViews.add((TextView)view.findViewById(R.id.market_label_1));
      this.imageViews.add((ImageView)view.findViewById(R.id.market_icon_1));
      this.itemViews.add(view.findViewById(R.id.market_item_2));
      this.titleViews.add((TextView)view.findViewById(R.id.market_label_2));
      this.imageViews.add((ImageView)view.findViewById(R.id.market_icon_2));
      this.itemViews.add(view.findViewById(R.id.market_item_3));
      this.titleViews.add((TextView)view.findViewById(R.id.market_label_3));
      this.imageViews.add((ImageView)view.findViewById(R.id.market_icon_3));
   }

   private void bindItem(TextView titleView, ImageView imageView, AppModel model) {
      titleView.setText(model.getLabel());
      imageView.setImageDrawable(model.getIcon());
   }

   // Shows the page's apps and highlights the default market
   public void bindPage(MarketPage page, String defaultMarket) {
      // Example: a page with two apps fills slots 0 and 1 and hides slot 2. With a null
      // defaultMarket, every shown slot gets the normal background.
      for(int i = 0; i < this.itemViews.size(); ++i) {
         if(i < page.apps.size()) {
            this.itemViews.get(i).setVisibility(View.VISIBLE);
            this.bindItem(this.titleViews.get(i), this.imageViews.get(i), page.apps.get(i));
            if(defaultMarket != null && defaultMarket.equals(page.apps.get(i).packageName)) {
               this.itemViews.get(i).setBackgroundResource(R.color.market_item_selected_bg);
            } else {
               this.itemViews.get(i).setBackgroundResource(R.color.market_item_normal_bg);
            }
         } else {
            // Unused slots become INVISIBLE, not GONE, so they still take up space.
            this.itemViews.get(i).setVisibility(View.INVISIBLE);
         }
      }

   }
}
