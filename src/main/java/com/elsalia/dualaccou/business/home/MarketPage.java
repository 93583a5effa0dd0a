/*
 * Holds the apps shown on one page of the market chooser. isFull is true at exactly three, the
 * size MarketPagerAdapter.setData fills each page to.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.AppModel;

import java.util.ArrayList;
import java.util.List;

class MarketPage {
   List<AppModel> apps = new ArrayList(3);

   public boolean isFull() {
      return this.apps.size() == 3;
   }
}
