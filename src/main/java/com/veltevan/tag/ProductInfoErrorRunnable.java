/*
 * Shows an error toast and re-enables the submit-price button. The null check lets it run before
 * that button has been assigned on the activity.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ProductInfoErrorRunnable implements Runnable {

	@Override
	public void run() {
		Toast.makeText(task.activity, "Error, try again!", Toast.LENGTH_SHORT).show();
		if (task.activity.submitPriceButton != null) task.activity.submitPriceButton.setEnabled(true);
	}
	final private ProductInfoTask task;
	
	ProductInfoErrorRunnable(ProductInfoTask task){
		this.task = task;
	}
}
