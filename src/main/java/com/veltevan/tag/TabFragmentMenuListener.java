/*
 * On a menu click, returns the page shown in the pager to its root fragment. It picks a root frame
 * by pager index, replaces its content with a new fragment, adds the step to the back stack and
 * commits. Index 0 maps to home, 1 to Fragment_Buy, 2 to Fragment_Sell and 4 to
 * Fragment_Favourites; index 3 or any other index does nothing.
 */
package com.veltevan.tag;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

class TabFragmentMenuListener implements OnMenuItemClickListener {

	final userpage userPage;

	TabFragmentMenuListener(userpage userPage) {
		this.userPage = userPage;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// Read once, so at most one of the separate checks below can match.
		int selectedTab = userPage.pager.getCurrentItem();

		if (selectedTab == 0) {
			try {
				FragmentManager fm = userPage.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				// replace removes the fragments currently in feeds_root_frame and adds a new home
				// instance.
				ft.replace(R.id.feeds_root_frame, new home());
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// Lets the back button undo this replace and bring back the earlier fragment.
				ft.addToBackStack(null);
				// An exception from building or committing the transaction, such as committing
				// after the activity's state is saved, is caught and ignored.
				ft.commit();
			} catch (Exception e) {
			}
		}

		if (selectedTab == 1) {
			try {
				FragmentManager fragmentManager = userPage.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Same steps as index 0, applied to the buy tab's root frame.
				fragmentTransaction.replace(R.id.buy_root_frame, new Fragment_Buy());
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			} catch (Exception e) {
			}
		}

		if (selectedTab == 2) {
			try {
				FragmentManager manager = userPage.getSupportFragmentManager();
				FragmentTransaction sellTransaction = manager.beginTransaction();
				// Same steps, applied to the sell tab's root frame.
				sellTransaction.replace(R.id.sell_root_frame, new Fragment_Sell());
				sellTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				sellTransaction.addToBackStack(null);
				sellTransaction.commit();
			} catch (Exception e) {
			}
		}

		if (selectedTab == 4) {
			try {
				FragmentManager tempManager = userPage.getSupportFragmentManager();
				FragmentTransaction tempTransaction = tempManager.beginTransaction();
				// The favourites fragment goes into setting_root_frame, the root frame used for
				// index 4.
				tempTransaction.replace(R.id.setting_root_frame, new Fragment_Favourites());
				tempTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				tempTransaction.addToBackStack(null);
				tempTransaction.commit();
			} catch (Exception e) {
			}
		}

		// Returning false leaves the click unconsumed.
		return false;
	}
}
