package com.veltevan.tag;

import android.view.View;

class SectionEmptyUpdater implements Runnable {
	final FetchItemsTask task;

	SectionEmptyUpdater(FetchItemsTask task) {
		this.task = task;
	}

	public void run() {

		task.fragmentSell.layout.setVisibility(View.VISIBLE);
		task.fragmentSell.progressBar.setVisibility(View.GONE);

	}
}
