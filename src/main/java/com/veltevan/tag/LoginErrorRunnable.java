/*
 * Clears both credential fields and re-enables the login button, leaving the notification text
 * unchanged.
 */
package com.veltevan.tag;

class LoginErrorRunnable implements Runnable
{
	final MainActivity activity;
	LoginErrorRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		activity.usernameField.setText("");
		activity.passwordField.setText("");
		
		activity.loginButton.setEnabled(true);
	}
}
