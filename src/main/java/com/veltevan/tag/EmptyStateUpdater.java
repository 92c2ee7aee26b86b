package com.veltevan.tag;

import android.view.View;

class EmptyStateUpdater implements Runnable {
	final FetchCompleteRunnable runnable;

	EmptyStateUpdater(FetchCompleteRunnable runnable) {
		this.runnable = runnable;
	}

	public void run() {

		runnable.fetchItemsTask.fragmentSell.layout.setVisibility(View.VISIBLE);
		runnable.fetchItemsTask.fragmentSell.progressBar.setVisibility(View.GONE);

	}
}
