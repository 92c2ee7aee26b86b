package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.inputmethod.InputMethodManager;

class UserpagePageChangeListener implements OnPageChangeListener {

	final userpage userPage;
	
	UserpagePageChangeListener(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Called when the scroll state changes. Useful for discovering when the user begins
		// dragging, when the pager is automatically settling to the current page, or when it is
		// fully stopped/idle. arg0 = The new scroll state.
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Called when the current page is scrolled (HIDE KEYBOARD)
		try {
			InputMethodManager keyboardHider = (InputMethodManager) userPage.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboardHider.hideSoftInputFromWindow(userPage.pager.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (java.lang.NullPointerException npe) {
		} catch (Exception e) {
		}
		Intent clearActionMode = new Intent("clear_actionmode");
		LocalBroadcastManager.getInstance(userPage).sendBroadcast(clearActionMode);
	}

	@Override
	public void onPageSelected(int position) {
		// When a new page is selected (HIDE KEYBOARD)
		userPage.getSupportActionBar().setSelectedNavigationItem(position);

		if (userPage.actionMode != null) {
			userPage.actionMode.finish();
		}

		Intent clearActionMode = new Intent("clear_actionmode");
		LocalBroadcastManager.getInstance(userPage).sendBroadcast(clearActionMode);

		try {
			InputMethodManager keyboardHider = (InputMethodManager) userPage.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboardHider.hideSoftInputFromWindow(userPage.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		int pagerPos = userPage.pager.getCurrentItem();

		if (pagerPos == 0) {
			userPage.getSupportActionBar().setSubtitle("HOME");
			userPage.getSupportActionBar().show();
		} else if (pagerPos == 1) {
			userPage.getSupportActionBar().setSubtitle("WANTED");
			userPage.getSupportActionBar().show();
		} else if (pagerPos == 2) {
			userPage.getSupportActionBar().setSubtitle("SELLING");
			userPage.getSupportActionBar().show();
		} else if (pagerPos == 3) {
			userPage.getSupportActionBar().setSubtitle("CHAT");
			userPage.getSupportActionBar().show();
		} else if (pagerPos == 4) {
			userPage.getSupportActionBar().setSubtitle("FAVOURITES");
			userPage.getSupportActionBar().show();
		}
	}
}
