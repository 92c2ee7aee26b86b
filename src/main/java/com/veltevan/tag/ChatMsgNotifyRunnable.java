package com.veltevan.tag;

/**
 * Used by the chat-message notify receiver; it hands ChatTabLabelRunnable to the activity's UI
 * thread, and any exception from posting is swallowed.
 */
class ChatMsgNotifyRunnable implements Runnable {
	final userpage.broadcastreceiver_chat_msg_notify receiver;

	ChatMsgNotifyRunnable(
			userpage.broadcastreceiver_chat_msg_notify receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		try {
			receiver.activity.runOnUiThread(new ChatTabLabelRunnable(this));

		} catch (Exception e) {
		}
	}
}
