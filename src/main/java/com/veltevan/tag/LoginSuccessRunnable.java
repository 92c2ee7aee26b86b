/*
 * Shows a short "Login Success" toast on the UI thread. Unlike the failure runnables, it does not
 * re-enable the login button.
 */
package com.veltevan.tag;

import android.widget.Toast;

class LoginSuccessRunnable implements Runnable
{
	final MainActivity activity;
	LoginSuccessRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		Toast toast = Toast.makeText(activity, "Login Success",
				Toast.LENGTH_SHORT);
		toast.show();                                      
	}
}
