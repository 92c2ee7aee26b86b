/*
 * Click handler that hides the soft keyboard for the activity's window and then finishes the
 * activity, so the keyboard is dismissed before the screen closes.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseKeyboardClickListener implements View.OnClickListener {

	final sell_add_new_item activity;

	CloseKeyboardClickListener(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		InputMethodManager inputManager = (InputMethodManager)
				activity.getSystemService(Context.INPUT_METHOD_SERVICE); 

		// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
		inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		activity.finish();

	}
}
