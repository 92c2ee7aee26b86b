/*
 * Dialog click handler that flips the stored "volume" preference and commits it at once. Mode 1
 * writes 0, mode 0 writes 1, and any other mode writes nothing.
 */
package com.veltevan.tag;

import android.content.DialogInterface;

class VolumeSettingListener implements DialogInterface.OnClickListener {

	final userpage userPage;
	
	private final int mode;
	
	VolumeSettingListener(userpage userPage, int mode) {
		this.userPage = userPage;
		this.mode = mode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		

		// mode is fixed when the listener is built; which, the clicked button, is never read.
		if (mode == 1) {
			userPage.prefsEditor = userPage.prefs.edit();
			userPage.prefsEditor.putInt("volume", 0);
			userPage.prefsEditor.commit();
		}
		
		if (mode == 0) {
			userPage.prefsEditor = userPage.prefs.edit();
			userPage.prefsEditor.putInt("volume", 1);
			userPage.prefsEditor.commit();
		}

	}

}
