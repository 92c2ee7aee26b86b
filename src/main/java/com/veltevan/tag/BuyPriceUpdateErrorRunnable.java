/*
 * Shows an error toast and re-enables the submit-price button after BuyPriceUpdateTask hits an
 * exception, so the user can retry.
 */
package com.veltevan.tag;

import android.widget.Toast;

class BuyPriceUpdateErrorRunnable implements Runnable {

	@Override
	public void run() {
		Toast.makeText(task.activity, "Error, try again!", Toast.LENGTH_SHORT).show();
		task.activity.submitPriceButton.setEnabled(true);
	}
	final private BuyPriceUpdateTask task;
	
	BuyPriceUpdateErrorRunnable(BuyPriceUpdateTask task){
		this.task = task;
	}
}
