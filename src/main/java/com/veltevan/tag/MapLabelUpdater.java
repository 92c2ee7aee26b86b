/*
 * Shows the store's address and country name in the location text view, joined as "address ,
 * country".
 */
package com.veltevan.tag;

class MapLabelUpdater implements Runnable {
	final StoreMapClickListener outer;

	MapLabelUpdater(StoreMapClickListener mapClickListener) {
		outer = mapClickListener;
		}

	public void run() {
		outer.store.locationSearchText.setText(outer.store.locationAddress + " , "
				+ outer.store.locationCountryName);
	}
	}
