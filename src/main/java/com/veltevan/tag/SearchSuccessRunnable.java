/*
 * Replaces the result list with a new first page and shows it through a fresh adapter on the grid
 * view.
 */
package com.veltevan.tag;

class SearchSuccessRunnable implements Runnable {

	final Fragment_Store store;
	final java.util.ArrayList items;

	SearchSuccessRunnable(Fragment_Store storeFragment, java.util.ArrayList items) {
		store = storeFragment;
		this.items = items;
		}

	@Override
	public void run() {
		store.results = items;
		// Cleared so StoreScrollListener may load further pages for this new search.
		store.lastPageFlag = 0;
		store.resultsAdapter = new ItemListAdapter(store.getActivity(), store.results);
		store.gridView.setAdapter(store.resultsAdapter);
	}
	}
