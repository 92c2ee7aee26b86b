/*
 * Posted by ApplyTagsRunnable when the response contains "[]"; it reaches the Buy fragment through
 * both owners to show loadingLayout and hide the progress bar.
 */
package com.veltevan.tag;

import android.view.View;

class ShowEmptyViewRunnable implements Runnable {
	final ApplyTagsRunnable applyTask;

	ShowEmptyViewRunnable(ApplyTagsRunnable runnable) {
		applyTask = runnable;
	}

	public void run() {
		
		applyTask.loadTask.fragmentBuy.loadingLayout.setVisibility(View.VISIBLE);
		applyTask.loadTask.fragmentBuy.progressBar.setVisibility(View.GONE);

	}
}
