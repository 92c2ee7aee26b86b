/*
 * UI-thread step for a reset answer of "1": shows a short toast on the application context saying
 * an email may have been sent.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ShowResetToastRunnable implements Runnable 
{
	final ForgotPassTask task;

	ShowResetToastRunnable(ForgotPassTask task) 
	{
		this.task = task;
	}

	public void run() 
	{
		Toast.makeText(task.activity.getApplicationContext(),
				"If your email was registered, an email has been sent to you.",
				Toast.LENGTH_SHORT).show();
	}
}
