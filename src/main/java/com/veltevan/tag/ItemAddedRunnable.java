/*
 * After an item is added, shows a confirmation toast, hides the soft keyboard and closes the
 * add-item form.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class ItemAddedRunnable implements Runnable {
	final sell_add_new_item host;
	ItemAddedRunnable(sell_add_new_item host) {
		this.host = host;
	}
	public void run() {
		Toast.makeText(host, "Your new item has been added!", Toast.LENGTH_SHORT).show();
		InputMethodManager inputManager = (InputMethodManager) host
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token identifies the whole window, so the keyboard is hidden whichever
		// field had focus; this happens before finish() closes the form.
		inputManager.hideSoftInputFromWindow(host.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		host.finish();

	}
}
