/*
 * Posted to the UI thread for any other failure of the items request; it shows "0" items.
 */
package com.veltevan.tag;

class GenericErrorHandler implements Runnable {
	final sellers_items activity;

	GenericErrorHandler(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.totalItemsView.setText("0");
	}
}
