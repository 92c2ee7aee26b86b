package com.veltevan.tag;

class HideActionBarRunnable implements Runnable {
	final userpage.broadcastreceiver_actionbar_status holder;

	HideActionBarRunnable(
			userpage.broadcastreceiver_actionbar_status receiver) {
		this.holder = receiver;
	}

	@Override
	public void run() {
		holder.activity.getSupportActionBar().hide();
	}
}
