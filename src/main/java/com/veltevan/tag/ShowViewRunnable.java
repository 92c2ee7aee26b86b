/*
 * Makes the progress bar of the ChangePasswordTask's activity visible, reaching it through the stored
 * task.
 */
package com.veltevan.tag;

import android.view.View;

class ShowViewRunnable implements Runnable {
	final ChangePasswordTask task;

	ShowViewRunnable(ChangePasswordTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.progressBar.setVisibility(View.VISIBLE);
	}
}
