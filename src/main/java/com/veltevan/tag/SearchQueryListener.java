/*
 * Handles the store search box. Typing keeps the trimmed text in lastQuery. Submitting hides the
 * keyboard, hides an open advanced-search panel, restarts paging at row 0 and starts a background
 * search.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toast;

class SearchQueryListener implements SearchView.OnQueryTextListener {

	final Fragment_Store store;

	SearchQueryListener(Fragment_Store storeFragment) {
		store = storeFragment;
		}

	@Override
	public boolean onQueryTextChange(String newText) {
		store.lastQuery = newText.trim();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		InputMethodManager imm = (InputMethodManager) store.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(store.getView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		if (store.advancedSearch == 1) {
			// State 2 is the hidden state that ViewToggleClickListener toggles, so a later tap
			// there shows the panel again.
			store.advSearchState = 2;
			store.advSearchStub.setVisibility(View.GONE);
		}
		store.rowOffset = 0;
		store.lastQuery = query.trim();
		boolean isNetwork = store.isNetworkAvailable();
		// Length is measured after trimming, so " a " counts as one letter and only clears the box
		// with a hint.
		if (store.lastQuery.length() < 2) {
			store.searchView.setQuery("", false);
			store.searchView.setQueryHint("Please input more than 1 letter");
		} else {
			if (isNetwork) {
				store.loaderThread = new Thread(new SearchRunnable2(this));
				store.loaderThread.start();
			}
			if (!isNetwork) {
				Toast.makeText(store.getActivity(), "No internet connection found.",
						Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}
	}
