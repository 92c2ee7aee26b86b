/*
 * Click handler that dismisses the soft keyboard and then closes the activity.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardFinishListener implements View.OnClickListener
{
	final buy_insert_tags activity;

	HideKeyboardFinishListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void onClick(View v)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token targets the whole window, so the keyboard is hidden no matter
		// which field holds focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		activity.finish();
	}
}
