package com.veltevan.tag;

class SearchRunnable2 implements Runnable {
	
	final SearchQueryListener outer;
	
	SearchRunnable2(SearchQueryListener jj)
	{
		outer=jj;
	}

	@Override
	public void run() {
		try {
			outer.store.searchStores(outer.store.lastQuery);
		} catch (Exception e) {
		}

	}
}
