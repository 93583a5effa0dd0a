/*
 * Handles the Yes answer of the delete confirmation. It closes the trash animation, removes the
 * item from the adapter and notifies the list of the removal. It then logs a delete_yes event plus
 * one more event that names the app by category. Finally it hands the actual removal to
 * DeleteAppRunnable through TaskExecutor.executeAsync, so the list changes before the app is
 * removed.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final HomeItem item;
    final AppModel model;
    final RecyclerView.ViewHolder holder;

    DeleteConfirmClickListener(HomeFragment homeFragment, RecyclerView.ViewHolder viewHolder, HomeItem homeItem, AppModel appModel) {
        this.fragment = homeFragment;
        this.holder = viewHolder;
        this.item = homeItem;
        this.model = appModel;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.animateTrashClose(this.holder);
        fragment.adapter.removeItem(this.item);
        // The position comes from the RecyclerView, which has not yet been told about the removal,
        // so it still maps this view to the position the item had.
        int childAdapterPosition = fragment.recyclerView.getChildAdapterPosition(this.holder.itemView);
        fragment.adapter.notifyItemRemoved(childAdapterPosition);
        AnalyticsHelper.logEvent(fragment.getAppContext(), "appdeletetimes", "delete_yes");
        // The category prefix is chosen in order: suggest_ when the manager marks the app as
        // suggested, hide_ when AppUtil.hasPermission holds for the package, otherwise clone_. For
        // example, a plain cloned app logs clone_ followed by its package name.
        if (VirtualAppManager.getInstance().getAppInfo(this.model.packageName).suggest) {
            AnalyticsHelper.logEvent(fragment.getAppContext(), "appdeletename", "suggest_" + this.model.packageName);
        } else if (AppUtil.hasPermission(fragment.getAppContext(), this.model.packageName)) {
            AnalyticsHelper.logEvent(fragment.getAppContext(), "appdeletename", "hide_" + this.model.packageName);
        } else {
            AnalyticsHelper.logEvent(fragment.getAppContext(), "appdeletename", "clone_" + this.model.packageName);
        }
        TaskExecutor.executeAsync(new DeleteAppRunnable(this, this.model));
    }
}
