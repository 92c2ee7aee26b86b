/*
 * Drawer toggle for userpage that reacts to a drawer opening or closing. Both events broadcast
 * "clear_actionmode_nav_drawer" locally and hide the soft keyboard. Closing also rebuilds the
 * options menu and empties selectedNicknames. Opening reloads the chat list when the left drawer
 * is open and starts a contacts fetch when the right one is open.
 */
package com.veltevan.tag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UserpageDrawerToggle extends ActionBarDrawerToggle {

	final userpage userPage;

	UserpageDrawerToggle(userpage userPage, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		// The superclass links the toggle to the activity's action bar and drawer layout; the
		// image and description resource ids pass straight through.
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.userPage = userPage;
	}

	public void onDrawerClosed(View view) {
		// Lets the menu be rebuilt for the closed state.
		userPage.invalidateOptionsMenu();
		Intent clearActionMode = new Intent("clear_actionmode_nav_drawer");
		LocalBroadcastManager.getInstance(userPage).sendBroadcast(clearActionMode);
		InputMethodManager inputManager = (InputMethodManager) userPage.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS hides the keyboard only if the user did not force it open.
		inputManager.hideSoftInputFromWindow(userPage.drawerLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Emptied on every close, so a selection of nicknames never outlasts the drawer it was
		// made in.
		userPage.selectedNicknames.clear();
	}

	public void onDrawerOpened(View drawerView) {
		Intent clearActionMode = new Intent("clear_actionmode_nav_drawer");
		LocalBroadcastManager.getInstance(userPage).sendBroadcast(clearActionMode);
		InputMethodManager inputManager = (InputMethodManager) userPage.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(userPage.drawerLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		// Both checks always run, so if both drawers are open, both branches act.
		if (userPage.drawerLayout.isDrawerOpen(userPage.leftDrawerList)) {
			userPage.loadChatList();
			userPage.invalidateOptionsMenu();
		}

		if (userPage.drawerLayout.isDrawerOpen(userPage.rightDrawerList)) {
			userPage.invalidateOptionsMenu();

			// Drawer callbacks run on the UI thread, where runOnUiThread runs the action at once,
			// starting a FetchContactsTask.
			userPage.runOnUiThread(new DrawerOpenedRunnable(this));

		}
	}
}
