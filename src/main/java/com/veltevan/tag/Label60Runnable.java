/*
 * Runnable that sets the activity's similarity label to "60%", posted by ProgressChangeListener.
 */
package com.veltevan.tag;

class Label60Runnable implements Runnable {
	
	final ProgressChangeListener listener;

	Label60Runnable(ProgressChangeListener progressListener) {
		listener = progressListener;
	}

	@Override
	public void run() {
		listener.activity.similarityText.setText("60%");
	}
}
