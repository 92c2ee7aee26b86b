/*
 * Runnable that sets the activity's similarity label to "80%", posted by ProgressChangeListener.
 */
package com.veltevan.tag;

class Label80Runnable implements Runnable {
	
	final ProgressChangeListener listener;

	Label80Runnable(ProgressChangeListener progressListener) {
		listener = progressListener;
	}

	@Override
	public void run() {
		listener.activity.similarityText.setText("80%");
	}
}
