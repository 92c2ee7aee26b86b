/*
 * A Runnable that hides the add-item activity's indeterminate progress indicator when it runs.
 */
package com.veltevan.tag;

class ClearProgressRunnable implements Runnable {

	final sell_add_new_item activity;

	ClearProgressRunnable(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.setProgressBarIndeterminateVisibility(false);
	}
}
