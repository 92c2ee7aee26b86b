/*
 * Its run method is empty, so posting it has no effect on view_product.
 */
package com.veltevan.tag;

/**
 * does nothing when run
 */
class LocationLoadRunnable implements Runnable {
	
	view_product parent;
	
	LocationLoadRunnable(view_product parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
	}

}
