/*
 * Shows a short "Image Upload Complete." toast on the add-item form, in Runnable form.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadCompleteRunnable3 implements Runnable {
	final sell_add_new_item host;
	UploadCompleteRunnable3(sell_add_new_item host) {
		this.host = host;
	}
	public void run() {
		Toast.makeText(host, "Image Upload Complete.", Toast.LENGTH_SHORT).show();
	}
}
