package com.elsalia.dualaccou.business.home;

/**
 * Launch modes passed to LoadingActivity. MODE_HIDDEN starts a market copy inside the engine.
 */
public final class LoadingMode {
    public static final int MODE_HIDDEN = 2;

    private LoadingMode() {
    }
}
