/*
 * Hides the loading bar and attaches a new ProductListAdapter over the activity's item list to its
 * grid; it touches views, so it runs on the UI thread.
 */
package com.veltevan.tag;

import android.view.View;

class SetItemsAdapterRunnable implements Runnable {

	final sellers_items activity;

	SetItemsAdapterRunnable(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		this.activity.loadingBar.setVisibility(View.GONE);
		this.activity.adapter = new ProductListAdapter(activity, activity.items);
		this.activity.itemGrid.setAdapter(activity.adapter);

		if(activity.jsonResponse.contains("[]")) {

			this.activity.loadingBar.setVisibility(View.GONE);
		}		
	}
}
