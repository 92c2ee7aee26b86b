package com.veltevan.tag;

class MapLabelUpdater implements Runnable {
	final MapReadyListener outer;

	MapLabelUpdater(MapReadyListener mapReadyListener) {
		outer = mapReadyListener;
		}

	public void run() {
		outer.store.locationSearchText.setText(outer.store.locationAddress + " , "
				+ outer.store.locationCountryName);
	}
	}
