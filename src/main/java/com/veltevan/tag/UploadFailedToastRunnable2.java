/*
 * Shows a short toast asking the user to try again after an image upload fails; a Toast must be
 * shown from the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadFailedToastRunnable2 implements Runnable {

	final sell_add_new_item activity;
	
	UploadFailedToastRunnable2(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, "Oooppss...image didn't upload correctly! Please try again!", Toast.LENGTH_SHORT).show();
	}
}
