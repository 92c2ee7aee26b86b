/*
 * After the device finishes booting, starts velteVan_service, but only when a nickname and email
 * are stored non-empty in MyPref.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Start_on_boot extends BroadcastReceiver {
	String nickname,email,emailDomain;
	SharedPreferences preferences;
	@Override
	public void onReceive(Context context, Intent intent) {
		preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		nickname= preferences.getString("nname", "");
		email= preferences.getString("email_add", "");
		emailDomain= preferences.getString("email_domain", "");
		// Preferences are read for any broadcast, but only ACTION_BOOT_COMPLETED leads to the
		// service start.
		if (intent.getAction().equals(
				Intent.ACTION_BOOT_COMPLETED)) {
			if (nickname != null && email != null) {
				if (!nickname.isEmpty() && !email.isEmpty()) {
					Intent serviceIntent = new Intent(context,
							velteVan_service.class);
					context.startService(serviceIntent);
				}
			}
		}
	}

}
