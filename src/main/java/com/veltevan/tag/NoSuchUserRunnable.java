/*
 * Reports wrong credentials and re-enables login, keeping the typed fields, unlike
 * LoginErrorRunnable.
 */
package com.veltevan.tag;

class NoSuchUserRunnable implements Runnable
{
	final MainActivity activity;
	NoSuchUserRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.notificationText.setText("Please enter correct username or password!");
		activity.loginButton.setEnabled(true);
	}
}
