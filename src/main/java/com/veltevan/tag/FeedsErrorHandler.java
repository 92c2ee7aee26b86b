/*
 * Runnable that keeps a reference to a feeds fragment in its adapterRunnable field; running it
 * changes no state.
 */
package com.veltevan.tag;

class FeedsErrorHandler implements Runnable {
	final Fragment_Feeds adapterRunnable;

	FeedsErrorHandler(Fragment_Feeds reference) {
		this.adapterRunnable = reference;
	}

	@Override
	public void run() {
	}
}
