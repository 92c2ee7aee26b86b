package com.veltevan.tag;

import android.text.TextUtils;

import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;

/**
 * Search box listener. Empty text restarts the contact fetch through ResetSearchRunnable, and any
 * other text filters contactsAdapter. Submitting does nothing.
 */
class SearchTextListener implements OnQueryTextListener {
	final userpage activity;

	SearchTextListener(userpage activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query reloads the full list, otherwise the list is filtered
		if (TextUtils.isEmpty(newText)) {
			activity.runOnUiThread(new ResetSearchRunnable(this));
		} else {
			activity.contactsAdapter.getFilter().filter(newText);
		}
		// Returning false lets the SearchView apply its default handling as well.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String newText) {
		return false;
	}
}
