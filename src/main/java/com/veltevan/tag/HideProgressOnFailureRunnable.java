/*
 * Hides the offers screen's progress bar. OffersLoadTask posts it when the request, the stream
 * close or the parsing fails.
 */
package com.veltevan.tag;

import android.view.View;

class HideProgressOnFailureRunnable implements Runnable {

	final OffersLoadTask loadTask;

	HideProgressOnFailureRunnable(OffersLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public void run() {
		loadTask.offersActivity.progressBar.setVisibility(View.GONE);
	}

}
