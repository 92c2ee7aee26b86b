package com.veltevan.tag;

import android.content.DialogInterface;
import android.content.Intent;

/** The items of userpage's settings dialog: notification sound, change password, log out. */
class SettingsDialogListener implements DialogInterface.OnClickListener {

	final userpage userPage;

	private final CharSequence[] items;

	SettingsDialogListener(userpage userPage, CharSequence[] items) {
		this.userPage = userPage;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (items[which].equals("Notification sound")) {
			userPage.showVolumeDialog();
		} else if (items[which].equals("Change password")) {
			userPage.startActivity(new Intent(userPage, Change_password.class));
		} else if (items[which].equals("Log out")) {
			userPage.showLogoutDialog();
		}
	}
}
