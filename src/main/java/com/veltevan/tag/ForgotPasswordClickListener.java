/*
 * On click, opens the Forgot_pass screen. MainActivity is not finished, so going back returns to
 * the login screen.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener
{
	final MainActivity activity;
	ForgotPasswordClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.startActivity(new Intent(activity, Forgot_pass.class));
	}
}
