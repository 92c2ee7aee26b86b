/*
 * Re-enables the given button and shows an error toast. The toast's context comes from the adapter
 * on the parent BuyUpdateRunnable's offerPriceClickListener, not from an activity.
 */
package com.veltevan.tag;

import android.widget.Button;
import android.widget.Toast;

class ReenableButtonRunnable implements Runnable {

	@Override
	public void run() {
		button.setEnabled(true);
		Toast.makeText(parent.offerPriceClickListener.adapter.context, "Error, try again!", Toast.LENGTH_SHORT).show();
	}
	final BuyUpdateRunnable parent;
	private final Button button;
	
	ReenableButtonRunnable(BuyUpdateRunnable parent, Button button){
		this.parent = parent;
		this.button = button;
	}
}
