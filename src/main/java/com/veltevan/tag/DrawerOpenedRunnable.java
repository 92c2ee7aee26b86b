package com.veltevan.tag;

class DrawerOpenedRunnable implements Runnable {

	final UserpageDrawerToggle toggle;

	DrawerOpenedRunnable(UserpageDrawerToggle toggle) {
		this.toggle = toggle;
	}

	public void run() {
		FetchContactsTask fetchContactsTask = new FetchContactsTask(toggle.userPage);
		fetchContactsTask.execute(new String[0]);
	}
}
