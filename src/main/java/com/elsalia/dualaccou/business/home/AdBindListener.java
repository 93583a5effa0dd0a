/*
 * Callback through which HomeAdapter hands out each bound ad row's holder.
 */
package com.elsalia.dualaccou.business.home;

public interface AdBindListener {
	void onAdViewBinded(HomeViewHolder holder);
}
