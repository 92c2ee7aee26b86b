/*
 * UI-thread step that makes the Forgot_pass progress bar visible when ForgotPassTask begins its
 * request.
 */
package com.veltevan.tag;

import android.view.View;

class ShowProgressRunnable implements Runnable 
{
	final ForgotPassTask task;

	ShowProgressRunnable(ForgotPassTask task) {
		this.task = task;
	}

	public void run() {
		task.activity.progressBar.setVisibility(View.VISIBLE);
	}
}
