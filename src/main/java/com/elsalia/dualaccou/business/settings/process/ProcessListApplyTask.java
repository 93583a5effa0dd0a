/*
 * Main-thread half of ProcessLoadTask: gives the loaded entries to the adapter, which replaces its
 * items, then has the activity redraw the memory summary and show the list.
 */
package com.elsalia.dualaccou.business.settings.process;

import java.util.List;

final class ProcessListApplyTask implements Runnable {
    final ProcessLoadTask loader;
    final List list;

    ProcessListApplyTask(ProcessLoadTask processLoadTask, List list) {
        this.loader = processLoadTask;
        this.list = list;
    }

    public void run() {
        if (this.loader.activity.adapter != null) {
            this.loader.activity.adapter.setItems(this.list);
        }
        this.loader.activity.refreshUi();
    }
}
