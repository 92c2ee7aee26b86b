package com.veltevan.tag;

 class KillServiceDisconnectRunnable implements Runnable {
	final velteVan_service.broadcastreceiver_kill_service receiver;

	KillServiceDisconnectRunnable(velteVan_service.broadcastreceiver_kill_service receiver) {
		this.receiver = receiver;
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
