/*
 * Runnable that sets the activity's similarity label to "20%", posted by ProgressChangeListener.
 */
package com.veltevan.tag;

class Label20Runnable implements Runnable {
	
	final ProgressChangeListener listener;

	Label20Runnable(ProgressChangeListener progressListener) {
		listener = progressListener;
	}

	@Override
	public void run() {
		listener.activity.similarityText.setText("20%");
	}
}
