/*
 * Restores the change-password screen after a failed request: it shows the retry text, hides the
 * spinner and re-enables the confirm button, so it must run on the UI thread.
 */
package com.veltevan.tag;

import android.view.View;

class ConnectionErrorRunnable implements Runnable
{
	final ChangePasswordTask owner;
	ConnectionErrorRunnable(final ChangePasswordTask task){
		this.owner = task;
	}
	@Override
	public void run()
	{
		owner.activity.noteView.setText("Error! Please try again!");
		owner.activity.progressBar.setVisibility(View.GONE);
		owner.activity.confirmButton.setEnabled(true);
	}
}
