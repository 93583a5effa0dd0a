// Stand-in for the app-cloning engine's activity-start patch (client.hook.patchs.main.MainStartActivity):
// it only keeps the flag the boost screen sets while it is showing.
package com.elsalia.dualaccou.client.hook.patchs.main;

public class MainStartActivity {
    private static volatile boolean speedUpShowing;

    public static void setSpeedUpShowing(boolean showing) {
        speedUpShowing = showing;
    }
}
