/*
 * Body of the login worker thread: calls the activity's attemptLogin off the UI thread.
 */
package com.veltevan.tag;

class LoginRunnable implements Runnable
{
	final LoginClickListener listener;
	LoginRunnable(final LoginClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() 
	{
		listener.activity.attemptLogin();
	}
}
