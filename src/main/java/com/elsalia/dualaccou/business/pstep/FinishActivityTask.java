/*
 * Runnable that finishes the activity; it is posted with a delay once the result card is empty.
 */
package com.elsalia.dualaccou.business.pstep;

final class FinishActivityTask implements Runnable {
	final SpeedUpActivity activity;

	FinishActivityTask(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
