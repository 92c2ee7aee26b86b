/*
 * Loads the next 50-row page of results when the grid scrolls to its end.
 */
package com.veltevan.tag;

import android.widget.AbsListView;

class StoreScrollListener implements AbsListView.OnScrollListener {
	final Fragment_Store store;

	StoreScrollListener(Fragment_Store storeFragment) {
		store = storeFragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (store.resultsAdapter != null) {
			if (store.resultsAdapter.getCount() != 0) {
				// Fires when the last visible item reaches the end, e.g. 40 plus 10 visible of 50,
				// while no page is loading and the last page is unseen; SearchTask2 clears
				// pageLoadingFlag afterwards.
				if (firstVisibleItem + visibleItemCount >= totalItemCount
						&& store.pageLoadingFlag == 0 && store.lastPageFlag == 0) {
					store.pageLoadingFlag = 1;
					try {
						store.rowOffset += 50;
						String searchString = store.searchView.getQuery()
								.toString();
						new SearchTask2(store).execute(searchString);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
