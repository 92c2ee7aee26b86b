/*
 * Rebuilds the right drawer's list on the page by wrapping the given items in a new
 * NavDrawerAdapter, storing it and attaching it.
 */
package com.veltevan.tag;

import java.util.ArrayList;

class AdapterUpdateRunnable implements Runnable {

	final userpage userPage;
	
	private final ArrayList items;
	
	AdapterUpdateRunnable(userpage userPage, ArrayList items) {
		this.userPage = userPage;
		this.items = items;
	}

	public void run() {
		userPage.contactsAdapter = new NavDrawerAdapter(userPage, items);

		userPage.rightDrawerList.setAdapter(userPage.contactsAdapter);
	}

}
