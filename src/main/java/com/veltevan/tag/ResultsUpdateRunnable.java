package com.veltevan.tag;

class ResultsUpdateRunnable implements Runnable {

	final SearchTask2 outer;

	ResultsUpdateRunnable(SearchTask2 jj) {
		outer = jj;
		}

	public void run() {
		outer.store.resultHandler.addItems(outer.store.results);
	}
	}
