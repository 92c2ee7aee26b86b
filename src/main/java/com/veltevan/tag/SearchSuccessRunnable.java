package com.veltevan.tag;

class SearchSuccessRunnable implements Runnable {

	final Fragment_Store store;

	SearchSuccessRunnable(Fragment_Store fs) {
		store = fs;
		}

	@Override
	public void run() {
		store.resultHandler = new ItemListAdapter(store.getActivity(), store.results);
		store.gridView.setAdapter(store.resultHandler);
	}
	}
