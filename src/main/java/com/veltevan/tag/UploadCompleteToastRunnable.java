/*
 * Shows a short toast, built with the application context, saying that the image upload is
 * complete.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadCompleteToastRunnable implements Runnable {

	final userpage userPage;
	
	UploadCompleteToastRunnable(userpage userPage) {
		this.userPage = userPage;
	}

	public void run() {
		Toast.makeText(userPage.getApplicationContext(), "Image Upload Complete.", Toast.LENGTH_SHORT).show();
	}

}
