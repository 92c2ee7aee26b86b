/*
 * Shows a short generic "Error!" toast over the add-item activity; a Toast must be shown from the
 * UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ErrorToastRunnable2 implements Runnable {

	final sell_add_new_item activity;
	
	ErrorToastRunnable2(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, "Error!", Toast.LENGTH_SHORT).show();
	}
}
