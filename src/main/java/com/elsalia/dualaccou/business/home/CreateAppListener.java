package com.elsalia.dualaccou.business.home;

/**
 * Told when CreatePrivateAppView starts and ends creating a private app.
 */
public interface CreateAppListener {
    boolean onStartCreateListener();

    boolean onEndCreateListener();
}
