package com.veltevan.tag;

class RefreshChatListRunnable implements Runnable {
	final userpage.broadcastreceiver_refresh_chatList holder;

	RefreshChatListRunnable(
			userpage.broadcastreceiver_refresh_chatList receiver) {
		this.holder = receiver;

	}

	@Override
	public void run() {
		holder.activity.loadChatList();
	}
}
