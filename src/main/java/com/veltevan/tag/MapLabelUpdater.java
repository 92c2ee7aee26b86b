package com.veltevan.tag;

class MapLabelUpdater implements Runnable {
	final MapReadyListener outer;

	MapLabelUpdater(MapReadyListener jj) {
		outer = jj;
		}

	public void run() {
		outer.store.statusText.setText(outer.store.imagePath + " , "
				+ outer.store.timestampValue);
	}
	}
