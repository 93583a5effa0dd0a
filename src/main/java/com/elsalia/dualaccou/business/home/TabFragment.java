/*
 * Placeholder tab page that shows its title centred in large text on a white TextView.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TabFragment extends BaseFragment {
    private String title;

    public TabFragment() {
        this.title = "Default";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the title stays "Default". If arguments exist but lack "title",
        // getString returns null and the TextView shows empty text.
        if (this.getArguments() != null) {
            this.title = this.getArguments().getString("title");
        }

        TextView tabTextView = new TextView(this.getActivity());
        tabTextView.setTextSize(20.0f);
        tabTextView.setBackgroundColor(Color.parseColor("#ffffffff"));
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setText(this.title);
        return tabTextView;
    }
}
