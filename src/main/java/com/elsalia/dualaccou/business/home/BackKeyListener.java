/*
 * Resets the fragment's drag state for the held row when Back is pressed while the dialog is open.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final HomeFragment fragment;
    final RecyclerView.ViewHolder holder;

    BackKeyListener(HomeFragment homeFragment, RecyclerView.ViewHolder viewHolder) {
        this.fragment = homeFragment;
        this.holder = viewHolder;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back resets the drag just as cancel does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.resetDragState(this.holder);
        }
        // Returning false leaves the key unconsumed, so the dialog still gets its own default
        // handling of Back.
        return false;
    }
}
