/*
 * Shows an empty result grid and a no-match toast: the results list is cleared and a fresh adapter
 * over it is set on the grid view.
 */
package com.veltevan.tag;

import android.widget.Toast;

class SearchEmptyRunnable implements Runnable {

	final Fragment_Store store;

	SearchEmptyRunnable(Fragment_Store storeFragment) {
		store = storeFragment;
	}

	@Override
	public void run() {
		store.results.clear();
		store.resultsAdapter = new ItemListAdapter(store.getActivity(), store.results);
		store.gridView.setAdapter(store.resultsAdapter);
		Toast.makeText(store.getActivity(), "Sorry, no match found!",
				Toast.LENGTH_SHORT).show();
	}
	}
