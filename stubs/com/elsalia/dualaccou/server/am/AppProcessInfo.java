// Stand-in for the app-cloning engine's keep-alive entry (server.am.AppProcessInfo): a clone and
// the extra processes to pre-start for it (null: only its main process).
package com.elsalia.dualaccou.server.am;

import java.util.List;

public class AppProcessInfo {
    public String packageName;
    public List<String> subProcesses;

    public AppProcessInfo(String packageName, List<String> subProcesses) {
        this.packageName = packageName;
        this.subProcesses = subProcesses;
    }
}
