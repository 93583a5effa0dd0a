/*
 * Shows the app search screen and fades in its overlay container. onCreateView inflates the layout
 * only once and caches rootView, so later calls return the same view tree. It puts the search view
 * into input mode and starts the overlay as GONE. Each onResume calls inputViewAnim, which builds
 * and starts the alpha animator only when none exists yet. onDestroy releases the ad view found
 * during onCreateView, so it needs onCreateView to have run first.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;

public class SearchAppFragment extends BaseFragment {
    View headerView;
    View overlayView;
    AppSearchView searchView;
    private HideAdView adView;
    private View rootView;
    private ObjectAnimator fadeAnimator;

    public void inputViewAnim() {
        // fadeAnimator is never set back to null here, so the fade runs at most once per fragment
        // instance, however often the fragment resumes.
        if (fadeAnimator == null) {
            this.overlayView.clearAnimation();
            // Animates alpha from 0 to 1 over 291 ms, after a 50 ms start delay and with no
            // repeats.
            this.fadeAnimator = ObjectAnimator.ofFloat(this.overlayView, "alpha", new float[]{0.0f, 1.0f});
            this.fadeAnimator.setDuration(291);
            this.fadeAnimator.setRepeatCount(0);
            this.fadeAnimator.addListener(new SearchAnimListener(this));
            this.fadeAnimator.addUpdateListener(new SearchBackgroundUpdater(this));
            this.fadeAnimator.setStartDelay(50);
            this.fadeAnimator.start();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_layout, null);
            this.headerView = this.rootView.findViewById(R.id.header);
            this.searchView = (AppSearchView) this.rootView.findViewById(R.id.search_app_view);
            this.searchView.setMode(AppSearchView.INPUT_MODE);
            this.overlayView = this.searchView.findViewById(R.id.search_back_container);
            this.overlayView.setVisibility(View.GONE);
            this.adView = (HideAdView) this.rootView.findViewById(R.id.messenger_hide_ad_view);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is assigned only in onCreateView; if that never ran, this call is made on null.
        this.adView.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        inputViewAnim();
    }
}
