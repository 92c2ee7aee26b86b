/*
 * Runnable that keeps a reference to a feeds fragment in its feedsFragment field; running it
 * changes no state.
 */
package com.veltevan.tag;

class FeedsErrorHandler implements Runnable {
	final Fragment_Feeds feedsFragment;

	FeedsErrorHandler(Fragment_Feeds reference) {
		this.feedsFragment = reference;
	}

	@Override
	public void run() {
	}
}
