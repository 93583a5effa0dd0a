package com.elsalia.dualaccou.business.home;

/**
 * Steps a host takes once its private app has been created: start (open the app), then end.
 */
public interface ActionListener {
    void onStepStart();

    void onStepEnd();
}
