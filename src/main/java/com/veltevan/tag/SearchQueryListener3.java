/*
 * Filters the chat list as the search text changes: empty text reloads the full chat list, and any
 * other text goes to the chat adapter's filter. Submitting a query does nothing.
 */
package com.veltevan.tag;

import android.text.TextUtils;

import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;

class SearchQueryListener3 implements OnQueryTextListener {

	final userpage userPage;
	
	SearchQueryListener3(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	public boolean onQueryTextChange(String newText) {

		if (TextUtils.isEmpty(newText)) {
			userPage.loadChatList();
		} else {
			userPage.chatAdapter.getFilter().filter(newText);
		}

		// Returning false leaves the search view's default handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
}
