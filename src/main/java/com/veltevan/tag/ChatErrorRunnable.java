/*
 * ChatInfoTask queues this for exceptions other than timeouts, including a reply that is too short
 * to split; it shows an error toast and re-enables the chat image.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ChatErrorRunnable implements Runnable {

	@Override
	public void run() {
		//if there is an error
		Toast.makeText(task.activity, "Error, try again!", Toast.LENGTH_SHORT).show();
		task.activity.chatImageView.setEnabled(true);
	}
	final private ChatInfoTask task;
	
	ChatErrorRunnable(ChatInfoTask task){
		this.task = task;
	}
}
