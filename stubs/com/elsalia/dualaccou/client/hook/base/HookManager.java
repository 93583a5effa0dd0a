// Stand-in for the app-cloning engine's hook manager (client.hook.base.HookManager). The engine
// sees every activity of every clone; here it sees this app's own activities (BaseActivity calls
// it) and hands them to ActivityTracker and to the registered component listeners (the quick-touch
// button), as the engine would.
package com.elsalia.dualaccou.client.hook.base;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Process;
import android.os.RemoteException;

import com.elsalia.dualaccou.client.ActivityTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HookManager {
    /** What the engine reports each component's start, resume, pause and stop to. */
    public interface ComponentListener {
        void onComponentStart(ComponentName componentName, int pid) throws RemoteException;

        void onComponentResume(ComponentName componentName, int pid) throws RemoteException;

        void onComponentPause(ComponentName componentName, int pid) throws RemoteException;

        void onComponentStop(ComponentName componentName, int pid) throws RemoteException;
    }

    private static final int START = 0, RESUME = 1, PAUSE = 2, STOP = 3;

    private final ActivityTracker tracker;
    private final List<ComponentListener> listeners = new CopyOnWriteArrayList<>();

    public HookManager(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    public void addComponentListener(ComponentListener listener) {
        listeners.add(listener);
    }

    public void removeComponentListener(ComponentListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(Activity activity, int event) {
        ComponentName name = activity.getComponentName();
        int pid = Process.myPid();
        for (ComponentListener listener : listeners) {
            try {
                switch (event) {
                    case START:
                        listener.onComponentStart(name, pid);
                        break;
                    case RESUME:
                        listener.onComponentResume(name, pid);
                        break;
                    case PAUSE:
                        listener.onComponentPause(name, pid);
                        break;
                    default:
                        listener.onComponentStop(name, pid);
                        break;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onActivityCreated(Activity activity) {
        tracker.onCreated(activity);
    }

    public void onActivityStarted(Activity activity) {
        dispatch(activity, START);
    }

    public void onActivityResumed(Activity activity) {
        tracker.onResumed(activity);
        dispatch(activity, RESUME);
    }

    public void onActivityPaused(Activity activity) {
        tracker.onPaused(activity);
        dispatch(activity, PAUSE);
    }

    public void onActivityStopped(Activity activity) {
        dispatch(activity, STOP);
    }

    public void onActivityDestroyed(Activity activity) {
        tracker.onDestroyed(activity);
    }
}
