/*
 * Shows loaded offers on the UI thread. It hides the progress bar, builds a UserOffersAdapter over
 * the activity's items and sets it on the grid view.
 */
package com.veltevan.tag;

import android.view.View;

class OffersShowRunnable implements Runnable {

	final OffersLoadTask loadTask;

	OffersShowRunnable(OffersLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public void run() {
		loadTask.offersActivity.progressBar.setVisibility(View.GONE);
		loadTask.offersActivity.adapter = new UserOffersAdapter(loadTask.offersActivity, loadTask.offersActivity.items);
		loadTask.offersActivity.gridView.setAdapter(loadTask.offersActivity.adapter);
		// When the raw response contains "[]", HideProgressBarRunnable2 is also posted to hide the
		// bar.
		if (loadTask.offersActivity.response.contains("[]")) {
			loadTask.offersActivity.runOnUiThread(new HideProgressBarRunnable2(this));
		}
	}

}
