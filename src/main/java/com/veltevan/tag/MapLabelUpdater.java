package com.veltevan.tag;

class MapLabelUpdater implements Runnable {
	final StoreMapClickListener outer;

	MapLabelUpdater(StoreMapClickListener jj) {
		outer = jj;
		}

	public void run() {
		outer.store.statusText.setText(outer.store.imagePath + " , "
				+ outer.store.timestampValue);
	}
	}
