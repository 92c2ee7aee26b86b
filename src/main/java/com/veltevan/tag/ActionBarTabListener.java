/*
 * Tab listener for the userpage activity. Selecting a tab moves the activity's pager to that tab's
 * position, hides the soft keyboard, and sends a local "clear_actionmode" broadcast. Unselecting
 * or reselecting a tab does nothing.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.app.ActionBar;

public class ActionBarTabListener implements ActionBar.TabListener {
	final userpage activity;

	public ActionBarTabListener(userpage activity) {
		this.activity = activity;
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The tab's tag must be a numeric string, or parseInt throws before any paging happens.
		// The switch has only a default branch, so every tag value takes the same path.
		int tabPos = Integer.parseInt(tab.getTag().toString());

		switch (tabPos) {
		default:
			activity.pager.setCurrentItem(tab.getPosition());
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.pager.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			Intent clearActionMode = new Intent("clear_actionmode");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(clearActionMode);
		}
	}
}
