package com.veltevan.tag;

class SearchErrorRunnable implements Runnable {
	final Fragment_Store store;

	SearchErrorRunnable(Fragment_Store fs) {
		store = fs;
		}

	@Override
	public void run() {
		}
		}
