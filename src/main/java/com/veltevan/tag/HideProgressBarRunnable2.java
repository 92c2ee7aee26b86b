/*
 * Hides the offers screen's progress bar, reached through the show runnable's load task. It is
 * posted when the offers response contains "[]".
 */
package com.veltevan.tag;

import android.view.View;

class HideProgressBarRunnable2 implements Runnable {

	final OffersShowRunnable showRunnable;

	HideProgressBarRunnable2(OffersShowRunnable showRunnable) {
		this.showRunnable = showRunnable;
	}

	public void run() {
		showRunnable.loadTask.offersActivity.progressBar.setVisibility(View.GONE);
	}

}
