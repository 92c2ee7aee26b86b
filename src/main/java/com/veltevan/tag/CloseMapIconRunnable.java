/*
 * Sets the add-location button's image to the cancel drawable, the same one OpenMapIconRunnable
 * sets, shown while the map is open.
 */
package com.veltevan.tag;

class CloseMapIconRunnable implements Runnable {
	final MapToggleListener listener;

	CloseMapIconRunnable(MapToggleListener src) {
		listener = src;
	}

	@Override
	public void run() {
		listener.host.addLocationButton
				.setImageResource(R.drawable.cancel_change_location2_blue);
	}
}
