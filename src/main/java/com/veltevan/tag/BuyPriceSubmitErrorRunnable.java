/*
 * Shows an error toast and re-enables the activity's submit-price button, so the price can be sent
 * again after BuyPriceSubmitTask hits an exception.
 */
package com.veltevan.tag;

import android.widget.Toast;

class BuyPriceSubmitErrorRunnable implements Runnable {

	@Override
	public void run() {
		Toast.makeText(task.activity, "Error, try again!", Toast.LENGTH_SHORT).show();
		task.activity.submitPriceButton.setEnabled(true);
	}
	final private BuyPriceSubmitTask task;
	
	BuyPriceSubmitErrorRunnable(BuyPriceSubmitTask task){
		this.task = task;
	}
}
