/*
 * Runnable that writes its radius into the activity's radiusEdit as decimal text;
 * MapToggleClickListener2 posts it when circleDrawn is 0.
 */
package com.veltevan.tag;

class RadiusTextOffRunnable implements Runnable {
	
	final MapToggleClickListener2 listener;
	private final int radius;

	RadiusTextOffRunnable(MapToggleClickListener2 toggleListener, int radiusMeters) {
		listener = toggleListener;
		radius = radiusMeters;
	}

	@Override
	public void run() {
		listener.activity.radiusEdit.setText(String.valueOf(radius));
	}
}
