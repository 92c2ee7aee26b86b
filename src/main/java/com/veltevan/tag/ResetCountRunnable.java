/*
 * Sets the seller's item-count view to "0"; it touches a view, so run it on the UI thread.
 */
package com.veltevan.tag;

class ResetCountRunnable implements Runnable {

	final sellers_items activity;

	ResetCountRunnable(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.totalItemsView.setText("0");		
	}
}
