/*
 * Posted to the UI thread by loadSellerItems when closing the response stream fails; it sets the
 * item count to "0".
 */
package com.veltevan.tag;

class CloseErrorHandler implements Runnable {
	final sellers_items activity;

	CloseErrorHandler(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.totalItemsView.setText("0");
	}
}
