/*
 * Posted to the UI thread when the items request throws ConnectTimeoutException; it shows "0"
 * items.
 */
package com.veltevan.tag;

class ConnectTimeoutHandler implements Runnable {
	final sellers_items activity;

	ConnectTimeoutHandler(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.totalItemsView.setText("0");
	}
}
