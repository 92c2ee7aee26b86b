/*
 * Runs searchStores for the fragment's lastQuery off the UI thread, dropping any exception it
 * throws.
 */
package com.veltevan.tag;

class SearchRunnable2 implements Runnable {
	
	final SearchQueryListener outer;
	
	SearchRunnable2(SearchQueryListener queryListener)
	{
		outer=queryListener;
	}

	@Override
	public void run() {
		try {
			outer.store.searchStores(outer.store.lastQuery);
		} catch (Exception e) {
		}

	}
}
