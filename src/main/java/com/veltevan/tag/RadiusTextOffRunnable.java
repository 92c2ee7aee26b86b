package com.veltevan.tag;

class RadiusTextOffRunnable implements Runnable {
	
	final MapToggleClickListener2 listener;
	private final int radius;

	RadiusTextOffRunnable(MapToggleClickListener2 maptoggleclicklistener2, int i) {
		listener = maptoggleclicklistener2;
		radius = i;
	}

	@Override
	public void run() {
		listener.activity.radiusEdit.setText(String.valueOf(radius));
	}
}
