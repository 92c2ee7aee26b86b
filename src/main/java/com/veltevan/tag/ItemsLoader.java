package com.veltevan.tag;

/**
 * Worker-thread body that shows the spinner and loads items.
 */
class ItemsLoader implements Runnable {
	final sellers_items activity;

	ItemsLoader(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 0 is View.VISIBLE; this touches the view from a background thread.
		activity.loadingBar.setVisibility(0);
		activity.loadSellerItems();
	}
}
