// Stand-in for the app-cloning engine's activity manager service (server.am.TActivityManagerService).
// The engine runs each clone in a process of its own; this stand-in keeps the table of clone
// processes this process knows of: started by a launch or a pre-start, ended by a kill.
package com.elsalia.dualaccou.server.am;

import android.app.ActivityManager;
import android.content.Context;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.proto.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TActivityManagerService {
    private static final TActivityManagerService instance = new TActivityManagerService();

    /** package -> names of its running processes */
    private final Map<String, Set<String>> running = new LinkedHashMap<>();
    /** The app instance the table belongs to; a new one (a restart) starts with no clone running. */
    private Context owner;

    public static TActivityManagerService get() {
        return instance;
    }

    private Map<String, Set<String>> running() {
        if (owner != PrivateApp.getContext()) {
            owner = PrivateApp.getContext();
            running.clear();
        }
        return running;
    }

    public synchronized boolean isAppRunning(String packageName, int userId) {
        return running().containsKey(packageName);
    }

    public synchronized boolean isAppProcRunning(String packageName, String processName, int userId) {
        Set<String> processes = running().get(packageName);
        return processes != null && processes.contains(processName);
    }

    /** Starts the clone's process (its main one when processName is null) ahead of use. */
    public void preStartApp(String packageName, String processName) {
        if (VirtualAppManager.getInstance().isAppInstalled(packageName)) {
            addProcess(packageName, processName == null ? packageName : processName);
        }
    }

    public void onAppStarted(String packageName) {
        if (packageName != null) {
            addProcess(packageName, packageName);
        }
    }

    private synchronized void addProcess(String packageName, String processName) {
        Set<String> processes = running().get(packageName);
        if (processes == null) {
            processes = new LinkedHashSet<>();
            running.put(packageName, processes);
        }
        processes.add(processName);
    }

    public synchronized void killApp(String packageName) {
        running().remove(packageName);
    }

    public synchronized void killAll() {
        running().clear();
    }

    /** One entry per clone process; the pid is the system's when it lists the process, else 0. */
    public synchronized List<RunningAppProcessInfo> getRunningAppProcesses() {
        Map<String, Integer> pids = new LinkedHashMap<>();
        ActivityManager am = (ActivityManager) PrivateApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> system = am.getRunningAppProcesses();
        if (system != null) {
            for (ActivityManager.RunningAppProcessInfo p : system) {
                pids.put(p.processName, p.pid);
            }
        }
        List<RunningAppProcessInfo> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : running().entrySet()) {
            for (String processName : entry.getValue()) {
                Integer pid = pids.get(processName);
                list.add(new RunningAppProcessInfo(processName, pid == null ? 0 : pid,
                        new String[]{entry.getKey()}));
            }
        }
        return list;
    }
}
