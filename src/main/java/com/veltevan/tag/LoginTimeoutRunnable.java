package com.veltevan.tag;

/**
 * Shows the timeout message and re-enables login; it must run on the UI thread.
 */
class LoginTimeoutRunnable implements Runnable
{
	final MainActivity activity;
	final String message;
	LoginTimeoutRunnable(final MainActivity activity, final String message)
	{
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void run()
	{
		activity.notificationText.setText(message);
		activity.loginButton.setEnabled(true);
	}
}
