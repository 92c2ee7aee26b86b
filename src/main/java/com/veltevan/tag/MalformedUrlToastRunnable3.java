/*
 * Shows a short toast, built with the application context, whose text is "MalformedURLException".
 */
package com.veltevan.tag;

import android.widget.Toast;

class MalformedUrlToastRunnable3 implements Runnable {

	final userpage userPage;
	
	MalformedUrlToastRunnable3(userpage userPage) {
		this.userPage = userPage;
	}

	public void run() {
		Toast.makeText(userPage.getApplicationContext(), "MalformedURLException", Toast.LENGTH_SHORT).show();
	}

}
