package com.elsalia.dualaccou.sdk.update;

/**
 * Interface of update state change.
 */
public interface UpdateStateListener {
    /**
     * Notify state changed.
     * 
     * @param type update type.
     * @param param parameter, meaning depends on type.
     */
    public void onStateChanged(int type, int param);
}
