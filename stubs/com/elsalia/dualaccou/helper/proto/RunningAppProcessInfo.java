// Stand-in for the app-cloning engine's running-process record (helper.proto.RunningAppProcessInfo).
package com.elsalia.dualaccou.helper.proto;

public class RunningAppProcessInfo {
    public String processName;
    public int pid;
    public String[] pkgList;

    public RunningAppProcessInfo(String processName, int pid, String[] pkgList) {
        this.processName = processName;
        this.pid = pid;
        this.pkgList = pkgList;
    }
}
