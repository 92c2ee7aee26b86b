/*
 * Posted to the UI thread when the items request throws SocketTimeoutException; it shows "0"
 * items.
 */
package com.veltevan.tag;

class SocketTimeoutHandler implements Runnable {
	final sellers_items activity;

	SocketTimeoutHandler(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.totalItemsView.setText("0");
	}
}
