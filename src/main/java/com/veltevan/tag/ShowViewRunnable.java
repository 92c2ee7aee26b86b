/*
 * Makes the progress bar of the ChangePasswordTask's activity visible, reaching it through the stored
 * task.
 */
package com.veltevan.tag;

import android.view.View;

class ShowViewRunnable implements Runnable {
	final ChangePasswordTask holder;

	ShowViewRunnable(ChangePasswordTask reference) {
		this.holder = reference;
	}

	@Override
	public void run() {
		holder.request.progressBar.setVisibility(View.VISIBLE);
	}
}
