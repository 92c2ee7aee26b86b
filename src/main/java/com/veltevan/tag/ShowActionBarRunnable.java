package com.veltevan.tag;

class ShowActionBarRunnable implements Runnable {
	final userpage.broadcastreceiver_actionbar_status holder;

	ShowActionBarRunnable(userpage.broadcastreceiver_actionbar_status receiver) {
		this.holder = receiver;
	}

	@Override
	public void run() {
		holder.activity.getSupportActionBar().show();
	}
}
