/*
 * Base for per-placement loaders: load stores the callback before doLoad runs so the subclass
 * reports through it, and release clears it, dropping later results.
 */
package com.elsalia.dualaccou.ad;

import android.view.View;

public abstract class AdLoader {
    protected String placementId;
    protected AdCallback callback;

    protected AdLoader(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void registerView(View view);

    protected void load(AdCallback callback) {
        this.callback = callback;
        doLoad();
    }

    protected abstract void doLoad();

    public abstract boolean isLoading();

    public void release() {
        callback = null;
    }
}
