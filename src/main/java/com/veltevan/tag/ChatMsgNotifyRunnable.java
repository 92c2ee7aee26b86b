package com.veltevan.tag;

class ChatMsgNotifyRunnable implements Runnable {
	final userpage.broadcastreceiver_chat_msg_notify holder;

	ChatMsgNotifyRunnable(
			userpage.broadcastreceiver_chat_msg_notify broadcastreceiver_chat_msg_notify) {
		this.holder = broadcastreceiver_chat_msg_notify;
	}

	@Override
	public void run() {
		try {
			holder.activity.runOnUiThread(new ChatTabLabelRunnable(this));

		} catch (Exception e) {
		}
	}
}
