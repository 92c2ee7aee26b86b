/*
 * Runnable posted by FeedsUiUpdater when the feeds reply contains an empty array; it keeps a
 * reference to that updater.
 */
package com.veltevan.tag;

class EmptyFeedsRunnable implements Runnable {
	final FeedsUiUpdater adapterRunnable;
	

	EmptyFeedsRunnable(FeedsUiUpdater adapterRunnable) {
		this.adapterRunnable = adapterRunnable;
	}

	@Override
	public void run() {
	}
}
