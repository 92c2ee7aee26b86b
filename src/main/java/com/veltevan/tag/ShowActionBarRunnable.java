package com.veltevan.tag;

/**
 * Shows the activity's support action bar; used by the action bar status receiver.
 */
class ShowActionBarRunnable implements Runnable {
	final userpage.broadcastreceiver_actionbar_status receiver;

	ShowActionBarRunnable(userpage.broadcastreceiver_actionbar_status receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.getSupportActionBar().show();
	}
}
