/*
 * Shows a short toast on the add-item form saying the image file does not exist, in Runnable form.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ImageMissingRunnable2 implements Runnable {
	final sell_add_new_item host;
	ImageMissingRunnable2(sell_add_new_item host) {
		this.host = host;
	}
	public void run() {
		Toast.makeText(host, "Image file does not exist!",
				Toast.LENGTH_SHORT).show();
	}
}
