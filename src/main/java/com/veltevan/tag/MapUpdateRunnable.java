package com.veltevan.tag;

class MapUpdateRunnable implements Runnable {

	final MapClickListener outer;

	MapUpdateRunnable(MapClickListener jj) {
		outer = jj;
		}

	public void run() {
		outer.fragment.statusText.setText(outer.fragment.imagePath + " , "
					+ outer.fragment.timestampValue);
			
	}
	}
