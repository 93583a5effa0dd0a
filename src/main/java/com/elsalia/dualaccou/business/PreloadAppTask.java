/*
 * Runs the start step of the cycle: preloads app processes, then schedules the kill step 30
 * seconds later.
 */
package com.elsalia.dualaccou.business;

import com.elsalia.dualaccou.helper.utils.LogUtils;

class PreloadAppTask implements WakeTask {
    private String type = "type_start";
    private int interval;

    public PreloadAppTask(int period) {
        this.interval = period;
    }

    @Override
    public void execute() {
        AlignWakeUp.preloadAppProcesses();

        int nextTime = 30;

        String nextWakeType = "type_kill";

        // The kill Intent carries this task's interval unchanged. The fixed 30-second delay is
        // what gets logged as nextInterval.
        AlignWakeUp.scheduleAlarm(AlignWakeUp.createIntent(nextWakeType, interval), nextTime);

        LogUtils.log(AlignWakeUp.TAG, "process finish, type: %s, nextWake: %s, nextInterval: %d",
                type, nextWakeType, nextTime);
    }
}
