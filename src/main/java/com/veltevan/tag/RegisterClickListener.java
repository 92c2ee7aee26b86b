/*
 * Opens the registration form and finishes MainActivity, so going back from registration does not
 * return to the login screen.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener
{
	final MainActivity activity;
	RegisterClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
    	activity.startActivity(new Intent(activity,
    			registration_form.class));
    	activity.finish();
    	 	  
    	
	}
}
