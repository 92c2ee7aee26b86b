/*
 * Runnable that sets the activity's similarity label to "40%", posted by ProgressChangeListener.
 */
package com.veltevan.tag;

class Label40Runnable implements Runnable {
	
	final ProgressChangeListener listener;

	Label40Runnable(ProgressChangeListener progressListener) {
		listener = progressListener;
	}

	@Override
	public void run() {
		listener.activity.similarityText.setText("40%");
	}
}
