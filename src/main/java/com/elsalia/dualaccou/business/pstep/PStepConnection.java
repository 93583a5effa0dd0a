/*
 * On connect it stores the binder in the manager's step field, registers itself for component
 * events, and asks the service to show the button; a failed show is only logged. On disconnect it
 * unregisters and clears step. Each component callback forwards its two arguments unchanged to
 * step.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.client.hook.base.HookManager;

/**
 * Keeps the quick-touch binder for ScreenStateManager, puts the button on screen once bound, and
 * passes on the component changes the activity hooks report while bound.
 */
final class PStepConnection implements ServiceConnection, HookManager.ComponentListener {
	/**
	 * Shared with ScreenStateManager, which also reads and clears step.
	 */
	final ScreenStateManager manager;

	PStepConnection(ScreenStateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// asInterface gives the Stub itself when the service runs in this process, and a Proxy
		// otherwise.
		manager.step = PStepInterface.Stub.asInterface(service);
		ActivityTracker.getHookManager().addComponentListener(this);
		try {
			manager.step.show();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// ScreenStateManager.stop does the same removal itself, since an explicit unbindService
		// does not bring this callback.
		ActivityTracker.getHookManager().removeComponentListener(this);
		manager.step = null;
	}

	@Override
	public void onComponentStart(ComponentName componentName, int pid) throws RemoteException {
		manager.step.onComponentStart(componentName, pid);
	}

	@Override
	public void onComponentResume(ComponentName componentName, int pid) throws RemoteException {
		manager.step.onComponentResume(componentName, pid);
	}

	@Override
	public void onComponentPause(ComponentName componentName, int pid) throws RemoteException {
		manager.step.onComponentPause(componentName, pid);
	}

	@Override
	public void onComponentStop(ComponentName componentName, int pid) throws RemoteException {
		manager.step.onComponentStop(componentName, pid);
	}
}
