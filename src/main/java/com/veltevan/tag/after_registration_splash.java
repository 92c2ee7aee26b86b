/*
 * Activity shown after registration. It displays its layout, reads the stored nickname, email,
 * email domain and server address from the "MyPref" preferences into fields, then starts an
 * AfterRegistrationTask with itself as the argument.
 */
package com.veltevan.tag;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class after_registration_splash extends Activity {
	String nickname, emailAddress, emailDomain, ipAddress;	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.after_registration_splash);
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = prefs.edit();
		
		nickname = prefs.getString("nname", "");
		emailAddress = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		ipAddress = prefs.getString("ip_address", "");
		
		new AfterRegistrationTask(this).execute();
	}

	
}
