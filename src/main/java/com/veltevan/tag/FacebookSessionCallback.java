/*
 * Passes every Facebook session status change, with its state and any exception, straight to the
 * activity's onSessionStateChanged.
 */
package com.veltevan.tag;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

class FacebookSessionCallback implements StatusCallback
{
	final MainActivity activity;
	FacebookSessionCallback(final MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
		this.activity.onSessionStateChanged(session, state, exception);
	}
}
