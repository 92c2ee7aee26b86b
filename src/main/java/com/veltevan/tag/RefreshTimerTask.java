package com.veltevan.tag;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final velteVan_service service;

	RefreshTimerTask(velteVan_service __svc) {
		service = __svc;
	}


@Override
public void run() {
	service.handler.post(new RefreshRunnable(this));
}
}
