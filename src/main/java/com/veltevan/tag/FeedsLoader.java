/*
 * Calls the feeds fragment's loadFeeds, discarding any exception it throws.
 */
package com.veltevan.tag;

class FeedsLoader implements Runnable {
	final Fragment_Feeds feedsFragment;

	FeedsLoader(Fragment_Feeds reference) {
		this.feedsFragment = reference;
	}

	@Override
	public void run() {
		try {
			feedsFragment.loadFeeds();
		} catch (Exception e) {

		}
	}
}
