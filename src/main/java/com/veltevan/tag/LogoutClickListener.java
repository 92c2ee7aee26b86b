/*
 * Logs the user out on a dialog click. It unregisters the device, broadcasts "kill_service"
 * locally, stops velteVan_service, wipes every stored preference and then kills the app's own
 * process.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

class LogoutClickListener implements DialogInterface.OnClickListener {

	final userpage userPage;
	
	LogoutClickListener(userpage userPage) {
		this.userPage = userPage;
	}
	
	public void onClick(DialogInterface dialog, int which) {

		userPage.unregisterDevice();
		Intent killService = new Intent("kill_service");
		LocalBroadcastManager.getInstance(userPage).sendBroadcast(killService);
		Intent stopIntent = new Intent(userPage.getApplicationContext(), velteVan_service.class);
		userPage.stopService(stopIntent);
		// commit writes synchronously, so the cleared preferences are saved before the process is
		// killed.
		userPage.prefsEditor = userPage.prefs.edit();
		userPage.prefsEditor.clear();
		userPage.prefsEditor.commit();
		// Must stay last, because nothing after this line runs.
		Process.killProcess(Process.myPid());

	}

}
