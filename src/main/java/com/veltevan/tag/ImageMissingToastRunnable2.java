/*
 * Shows a short toast, built with the application context, saying that the image file does not
 * exist.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ImageMissingToastRunnable2 implements Runnable {

	final userpage userPage;
	
	ImageMissingToastRunnable2(userpage userPage) {
		this.userPage = userPage;
	}
	
	public void run() {
		Toast.makeText(userPage.getApplicationContext(), "Image file does not exist!", Toast.LENGTH_SHORT).show();
	}

}
