/*
 * Sets the add-location button's image to the cancel drawable when the map is first opened.
 */
package com.veltevan.tag;

class OpenMapIconRunnable implements Runnable {
	final MapToggleListener listener;

	OpenMapIconRunnable(MapToggleListener src) {
		listener = src;
	}

	@Override
	public void run() {
		listener.host.addLocationButton
				.setImageResource(R.drawable.cancel_change_location2_blue);
	}
}
