package com.veltevan.tag;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final velteVan_service service;

	RefreshTimerTask(velteVan_service chatService) {
		service = chatService;
	}


@Override
public void run() {
	service.handler.post(new RefreshRunnable(this));
}
}
