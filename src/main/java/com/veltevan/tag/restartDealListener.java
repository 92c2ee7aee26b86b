/*
 * Broadcast receiver that starts the app's background service for a logged-in user. It reads the
 * saved nickname and email from the MyPref preferences and starts velteVan_service only when the
 * broadcast's Y_N flag is true and both values are non-empty.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class restartDealListener extends BroadcastReceiver {

	String email, nickName, savedNickName;
	SharedPreferences prefs;
	Boolean serviceEnabled = true;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		nickName = prefs.getString("nname","");
		email = prefs.getString("email_add","");
		// If the intent has no Y_N extra, the field's current value is kept, and that value starts
		// out true.
		serviceEnabled = intent.getBooleanExtra("Y_N",serviceEnabled);
		
		
		if(serviceEnabled && nickName != null && email != null
				&& !nickName.equalsIgnoreCase("") && !email.equalsIgnoreCase("")) {
			if(!nickName.isEmpty()) {
				email.isEmpty();
			}
			context.startService(new Intent(context.getApplicationContext(), velteVan_service.class));			
		}
		
		serviceEnabled.booleanValue();
		
	}


}
