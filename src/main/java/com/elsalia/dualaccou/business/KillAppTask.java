/*
 * Runs the kill step of the wake-up cycle: marks every known app killed, then schedules the start
 * step after the interval.
 */
package com.elsalia.dualaccou.business;

import com.elsalia.dualaccou.helper.utils.LogUtils;

class KillAppTask implements WakeTask {
    private String type = "type_kill";

    private int interval;

    public KillAppTask(int period) {
        this.interval = period;
    }


    @Override
    public void execute() {
        AlignWakeUp.killAppProcesses();

        int nextTime = interval;

        // Example: interval 120 with longInterval set gives 180. That value is both the delay and
        // the interval the next cycle carries, so it grows by 60 per cycle until it reaches 600 or
        // more.
        if (AlignWakeUp.longInterval && interval < 10 * 60) {
            nextTime += 60;
        }

        String nextWakeType = "type_start";

        AlignWakeUp.scheduleAlarm(AlignWakeUp.createIntent(nextWakeType, nextTime), nextTime);

        LogUtils.log(AlignWakeUp.TAG, "process finish, type: %s, nextWake: %s, nextInterval: %d",
                type, nextWakeType, nextTime);
    }
}
