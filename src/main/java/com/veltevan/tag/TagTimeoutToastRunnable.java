package com.veltevan.tag;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a connection time-out message; worker threads post it to the UI thread.
 */
class TagTimeoutToastRunnable implements Runnable {

	final Context context;
	private final String message;

	TagTimeoutToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
