/*
 * Runnable that sets the activity's similarity label to "100%", posted by ProgressChangeListener.
 */
package com.veltevan.tag;

class Label100Runnable implements Runnable {
	
	final ProgressChangeListener listener;

	Label100Runnable(ProgressChangeListener progressListener) {
		listener = progressListener;
	}

	@Override
	public void run() {
		listener.activity.similarityText.setText("100%");
	}
}
