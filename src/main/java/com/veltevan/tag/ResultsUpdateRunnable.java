package com.veltevan.tag;

class ResultsUpdateRunnable implements Runnable {

	final SearchTask2 outer;
	final java.util.ArrayList<CompanyRecord> items;

	ResultsUpdateRunnable(SearchTask2 searchTask, java.util.ArrayList<CompanyRecord> items) {
		outer = searchTask;
		this.items = items;
		}

	public void run() {
		outer.store.results = items;
		outer.store.resultsAdapter.addItems(outer.store.results);
		// An empty page is the end of the results: StoreScrollListener asks for no further page.
		if (items.isEmpty()) {
			outer.store.lastPageFlag = 1;
		}
	}
	}
