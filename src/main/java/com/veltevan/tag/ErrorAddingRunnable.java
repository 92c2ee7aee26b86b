/*
 * Shows a short "Error adding!" toast on the add-item form; as a Runnable it can be passed to
 * runOnUiThread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ErrorAddingRunnable implements Runnable {
	final sell_add_new_item host;
	ErrorAddingRunnable(sell_add_new_item host) {
		this.host = host;
	}
	public void run() {
		Toast.makeText(host, "Error adding!", Toast.LENGTH_SHORT).show();
	}
}
