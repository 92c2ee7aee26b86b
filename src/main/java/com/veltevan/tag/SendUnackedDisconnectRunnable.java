package com.veltevan.tag;

 class SendUnackedDisconnectRunnable implements Runnable {
	final SendUnackedTask task;

	SendUnackedDisconnectRunnable(SendUnackedTask task) {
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
