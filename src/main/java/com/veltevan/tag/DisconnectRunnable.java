package com.veltevan.tag;

class DisconnectRunnable implements Runnable {
	final StartupTask task;

	DisconnectRunnable(StartupTask task) {
		this.task = task;
	}


	@Override
	public void run() {
		try {
			if (ConnectionManager.getInstance().getConnection() != null) {
				ConnectionManager.getInstance().getConnection().disconnect();
			}
		} catch (Exception e) {
		}
	}
}
