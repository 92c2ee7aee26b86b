package com.veltevan.tag;

import android.view.View;

class SectionEmptyUpdater implements Runnable {
	final FetchItemsTask task;

	SectionEmptyUpdater(FetchItemsTask task) {
		this.task = task;
	}

	public void run() {

		task.fragmentBuy.layout.setVisibility(View.VISIBLE);
		task.fragmentBuy.progressBar.setVisibility(View.GONE);

	}
}
