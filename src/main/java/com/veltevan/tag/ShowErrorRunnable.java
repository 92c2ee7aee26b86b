/*
 * UI-thread step for a failed ForgotPassTask: shows a retry message, hides the progress bar and
 * re-enables the confirm button.
 */
package com.veltevan.tag;

import android.view.View;

class ShowErrorRunnable implements Runnable {
	final ForgotPassTask task;

	ShowErrorRunnable(ForgotPassTask task) {
		this.task = task;
	}

	public void run() {
		task.activity.noteView.setText("Error! Please try again!");
		task.activity.progressBar.setVisibility(View.GONE);
		task.activity.confirmButton.setEnabled(true);
	}
}
