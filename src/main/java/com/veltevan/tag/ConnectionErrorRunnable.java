package com.veltevan.tag;

import android.view.View;

/**
 * Touches views, so it must run on the UI thread. Re-enables the button for another attempt.
 */
class ConnectionErrorRunnable implements Runnable
{
	final ChangePasswordTask owner;
	ConnectionErrorRunnable(final ChangePasswordTask task){
		this.owner = task;
	}
	@Override
	public void run()
	{
		owner.request.noteView.setText("Error! Please try again!");
		owner.request.progressBar.setVisibility(View.GONE);
		owner.request.confirmButton.setEnabled(true);
	}
}
