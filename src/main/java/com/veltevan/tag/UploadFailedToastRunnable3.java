/*
 * Shows a short toast, built with the application context, saying that the image did not upload
 * correctly and asking the user to try again.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadFailedToastRunnable3 implements Runnable {

	final userpage userPage;
	
	UploadFailedToastRunnable3(userpage userPage) {
		this.userPage = userPage;
	}

	public void run() {
		Toast.makeText(userPage.getApplicationContext(), "Oooppss...image didn't upload correctly! Please try again!", Toast.LENGTH_SHORT).show();
	}

}
