/*
 * Carries the parsed item count from the worker thread to the UI thread and writes it into the
 * total-items view.
 */
package com.veltevan.tag;

class ItemCountSetter implements Runnable {
	private final String text;
	final sellers_items activity;

	ItemCountSetter(sellers_items activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.totalItemsView.setText(this.text);
	}
}
