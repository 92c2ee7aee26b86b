/*
 * Menu click handler that opens the sell_add_new_item screen, moves the pager to page 2 behind it
 * and then rebuilds the options menu.
 */
package com.veltevan.tag;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

class AddItemMenuListener implements OnMenuItemClickListener {

	final userpage userPage;
	
	AddItemMenuListener(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {

		Intent gotoSell = new Intent(userPage, sell_add_new_item.class);
		userPage.startActivity(gotoSell);

		// The page is changed only when the pager is elsewhere.
		if (userPage.pager.getCurrentItem() != 2) {
			userPage.pager.setCurrentItem(2);
		}

		userPage.supportInvalidateOptionsMenu();

		// Returning false leaves the click unconsumed.
		return false;
	}

}
