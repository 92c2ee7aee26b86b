/*
 * Starts a FetchContactsTask with no arguments for the toggle's page. It is posted when the right
 * drawer opens.
 */
package com.veltevan.tag;

class DrawerOpenedRunnable implements Runnable {

	final UserpageDrawerToggle toggle;

	DrawerOpenedRunnable(UserpageDrawerToggle toggle) {
		this.toggle = toggle;
	}

	public void run() {
		new FetchContactsTask(toggle.userPage).execute(new String[0]);
	}
}
