/*
 * Sets the add-location button's image to the change-location drawable, the icon shown while the
 * map is hidden.
 */
package com.veltevan.tag;

class ChangeLocationIconRunnable implements Runnable {
	final MapToggleListener listener;

	ChangeLocationIconRunnable(MapToggleListener src) {
		listener = src;
	}

	@Override
	public void run() {
		listener.host.addLocationButton
				.setImageResource(R.drawable.change_location42_blue);
	}
}
