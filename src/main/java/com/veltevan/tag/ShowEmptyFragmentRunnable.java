/*
 * Posted by LoadTagsTask when parsing fails; on the UI thread it shows the Buy fragment's
 * loadingLayout and hides its progress bar.
 */
package com.veltevan.tag;

import android.view.View;

class ShowEmptyFragmentRunnable implements Runnable {
	final LoadTagsTask loadTask;

	ShowEmptyFragmentRunnable(LoadTagsTask task) {
		loadTask = task;
	}

	public void run() {
		
		loadTask.fragmentBuy.loadingLayout.setVisibility(View.VISIBLE);
		loadTask.fragmentBuy.progressBar.setVisibility(View.GONE);

	}
}
