package com.veltevan.tag;

/**
 * Worker-thread body that shows the spinner (posted to the UI thread) and loads items.
 */
class ItemsLoader implements Runnable {
	final sellers_items activity;

	ItemsLoader(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 0 is View.VISIBLE; the view is changed on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingBar.setVisibility(0);
			}
		});
		activity.loadSellerItems();
	}
}
