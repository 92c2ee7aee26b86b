package com.veltevan.tag;

class Label80Runnable implements Runnable {
	
	final ProgressChangeListener listener;

	Label80Runnable(ProgressChangeListener progresschangelistener) {
		listener = progresschangelistener;
	}

	@Override
	public void run() {
		listener.activity.similarityText.setText("80%");
	}
}
