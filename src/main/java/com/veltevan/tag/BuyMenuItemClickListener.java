/*
 * Menu click handler that opens the buy_insert_tags screen, moves the pager to page 1 behind it
 * and then rebuilds the options menu.
 */
package com.veltevan.tag;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

class BuyMenuItemClickListener implements OnMenuItemClickListener {

	final userpage userPage;
	
	BuyMenuItemClickListener(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {

		Intent gotoBuy = new Intent(userPage, buy_insert_tags.class);
		userPage.startActivity(gotoBuy);

		// The page is changed only when the pager is elsewhere.
		if (userPage.pager.getCurrentItem() != 1) {
			userPage.pager.setCurrentItem(1);
		}

		userPage.supportInvalidateOptionsMenu();

		// Returning false leaves the click unconsumed.
		return false;
	}

}
