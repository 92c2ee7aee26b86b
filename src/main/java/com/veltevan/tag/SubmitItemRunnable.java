/*
 * Background job that inserts the new product's data and then notifies search, in that order; any
 * exception from either call is dropped, and a failing insert skips the notify.
 */
package com.veltevan.tag;

class SubmitItemRunnable implements Runnable {

	final SubmitClickListener2 submitListener;


	SubmitItemRunnable(SubmitClickListener2 submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void run() {
		try {
			this.submitListener.activity.insertProductData();
			this.submitListener.activity.notifySearch();
		} catch(Exception e) { }

	}
}
