package com.veltevan.tag;

import android.view.View;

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
		// The view is changed on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingBar.setVisibility(View.VISIBLE);
			}
		});
		activity.loadSellerItems();
	}
}
