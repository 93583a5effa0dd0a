/*
 * Callback that receives the AppModel the user picked from the list.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.AppModel;

public interface AppSelectListener {
    void onAppSelected(AppModel app);
}
