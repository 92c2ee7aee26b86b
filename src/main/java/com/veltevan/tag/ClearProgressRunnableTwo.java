/*
 * A Runnable that turns off the add-item activity's indeterminate progress indicator; it touches
 * the window, so run it on the UI thread.
 */
package com.veltevan.tag;

class ClearProgressRunnableTwo implements Runnable {

	final sell_add_new_item activity;

	ClearProgressRunnableTwo(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.setProgressBarIndeterminateVisibility(false);
	}
}
