/*
 * Closes the share screen through the fragment's activity when the fragment's root view is
 * clicked. A HomeTabActivity removes the fragment and an AddHideAppActivity only hides it. With no
 * activity, or one of another type, nothing happens.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.business.home.AddHideAppActivity;
import com.elsalia.dualaccou.business.home.HomeTabActivity;

final class ShareFragmentClickListener implements View.OnClickListener {

  final SharePrivateMeFragment fragment;

  ShareFragmentClickListener(SharePrivateMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.getActivity() != null && fragment.getActivity() instanceof HomeTabActivity) {
      ((HomeTabActivity) fragment.getActivity()).removeShareFragment();
    } else if (fragment.getActivity() != null && fragment.getActivity() instanceof AddHideAppActivity) {
      ((AddHideAppActivity) fragment.getActivity()).hideShareFragment();
    }
  }
}
