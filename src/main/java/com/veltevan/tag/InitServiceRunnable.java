package com.veltevan.tag;

class InitServiceRunnable implements Runnable {
	final StartupTask task;

	InitServiceRunnable(StartupTask task) {
		this.task = task;
	}


	@Override
	public void run() {
		task.service.goOnline();
	}
}
