/*
 * Callback that adjusts a page view for a given float position.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

public interface PageTransformer {
    void transformPage(View page, float position);
}
