/*
 * Marks an offer update as finished by relabelling the button "Updated!" and disabling the text
 * view. It changes views, so it has to be posted to the UI thread.
 */
package com.veltevan.tag;

import android.widget.Button;
import android.widget.TextView;

/**
 * sets up UI after updating offer activities
 */
class ButtonUpdatedRunnable implements Runnable {
	
	private final Button button;
	private final TextView textView;
	/**
	 * The creating BuyUpdateRunnable is stored here but not read in this class.
	 */
	final BuyUpdateRunnable parent;
	
	ButtonUpdatedRunnable(BuyUpdateRunnable parent, Button button, TextView textView) {
		this.parent = parent;
		this.button = button;
		this.textView = textView;
	}

	@Override
	public void run() {
		this.button.setText("Updated!");
		this.textView.setEnabled(false);

	}

}
