/*
 * Posted to the pulse view once it is laid out, it starts the activity's entry animation.
 */
package com.elsalia.dualaccou.business.pstep;

final class DelayedStartTask implements Runnable {
	final SpeedUpActivity activity;

	DelayedStartTask(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startEntryAnimation();
	}
}
