package com.veltevan.tag;

/**
 * Reloads the activity's chat list for the refresh-chat-list receiver, wrapped as a Runnable so it
 * can be posted.
 */
class RefreshChatListRunnable implements Runnable {
	final userpage.broadcastreceiver_refresh_chatList receiver;

	RefreshChatListRunnable(
			userpage.broadcastreceiver_refresh_chatList receiver) {
		this.receiver = receiver;

	}

	@Override
	public void run() {
		receiver.activity.loadChatList();
	}
}
