/*
 * Shows a generic error notice and re-enables the login button so the user can retry.
 */
package com.veltevan.tag;

class LoginFailedRunnable implements Runnable
{
	final MainActivity activity;
	LoginFailedRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.notificationText.setText("Error!");
		activity.loginButton.setEnabled(true);
	}
}
