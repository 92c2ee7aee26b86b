package com.veltevan.tag;

/**
 * Hides the activity's support action bar; used by the action bar status receiver.
 */
class HideActionBarRunnable implements Runnable {
	final userpage.broadcastreceiver_actionbar_status receiver;

	HideActionBarRunnable(
			userpage.broadcastreceiver_actionbar_status receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.getSupportActionBar().hide();
	}
}
