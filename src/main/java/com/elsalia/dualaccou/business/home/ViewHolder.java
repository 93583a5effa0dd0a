/*
 * Finds each child view of the dialog's root once, in the constructor, and keeps it in a final
 * field so later code reaches the views with no further lookups.
 */
package com.elsalia.dualaccou.business.home;

import android.view.View;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

/**
 * Views of the staged hide dialog (HideProgressDialog).
 */
final class ViewHolder {
    final View headerView;
    final View bodyView;
    final View titleText;
    final View subtitleText;
    final View footerText;
    final HideProgressView progressView;
    final TextView progressText;

    ViewHolder(View root) {
        headerView = root.findViewById(R.id.hide_dlg_header);
        bodyView = root.findViewById(R.id.hide_dlg_body);
        titleText = root.findViewById(R.id.hide_dlg_title);
        subtitleText = root.findViewById(R.id.hide_dlg_subtitle);
        footerText = root.findViewById(R.id.hide_dlg_footer);
        // The cast throws ClassCastException if the view under this id is not a HideProgressView;
        // an id absent from root leaves the field null.
        progressView = (HideProgressView) root.findViewById(R.id.hide_dlg_progress);
        progressText = (TextView) root.findViewById(R.id.hide_dlg_progress_tv);
    }
}
