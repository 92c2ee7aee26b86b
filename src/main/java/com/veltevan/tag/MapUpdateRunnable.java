/*
 * Shows the fragment's address and country in the location text view as "address , country"; a
 * null value prints as null.
 */
package com.veltevan.tag;

class MapUpdateRunnable implements Runnable {

	final MapClickListener outer;

	MapUpdateRunnable(MapClickListener mapClickListener) {
		outer = mapClickListener;
		}

	public void run() {
		outer.fragment.locationSearchText.setText(outer.fragment.locationAddress + " , "
					+ outer.fragment.locationCountryName);
			
	}
	}
