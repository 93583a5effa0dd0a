/*
 * Converts dp to pixels using the display density. It returns 1 if the density cannot be read.
 */
package com.elsalia.dualaccou.business.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return 1;
        }
        // Adding 0.5 rounds to the nearest pixel. For example, density 2.75 and 10dp give 27.5 +
        // 0.5, which truncates to 28.
        return (int) (scale * dpValue + 0.5f);
    }
}
