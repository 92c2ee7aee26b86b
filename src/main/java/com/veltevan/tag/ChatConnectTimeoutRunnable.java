/*
 * ChatInfoTask queues this on a connect timeout; it shows a timeout toast and re-enables the chat
 * image disabled by ChatButtonClickListener.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ChatConnectTimeoutRunnable implements Runnable {

	@Override
	public void run() {
		Toast.makeText(task.activity, "Connection to Tag timed out!", Toast.LENGTH_SHORT).show();
		task.activity.chatImageView.setEnabled(true);
	}
	final private ChatInfoTask task;
	
	ChatConnectTimeoutRunnable(ChatInfoTask task){
		this.task = task;
	}
}
