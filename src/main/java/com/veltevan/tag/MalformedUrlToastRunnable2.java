/*
 * Shows a short toast reading MalformedURLException over the add-item activity; a Toast must be
 * shown from the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class MalformedUrlToastRunnable2 implements Runnable {

	final sell_add_new_item activity;
	
	MalformedUrlToastRunnable2(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, "MalformedURLException", Toast.LENGTH_SHORT).show();
	}
}
