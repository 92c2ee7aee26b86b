/*
 * Holds the store fragment; its run method makes no change.
 */
package com.veltevan.tag;

class SearchErrorRunnable implements Runnable {
	final Fragment_Store store;

	SearchErrorRunnable(Fragment_Store storeFragment) {
		store = storeFragment;
		}

	@Override
	public void run() {
		}
		}
