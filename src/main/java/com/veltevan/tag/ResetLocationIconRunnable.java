/*
 * Runnable that sets the activity's location button to the cancel-change-location drawable; it is
 * posted when the map panel first opens.
 */
package com.veltevan.tag;

class ResetLocationIconRunnable implements Runnable {
	
	final MapToggleClickListener2 listener;

	ResetLocationIconRunnable(MapToggleClickListener2 toggleListener) {
		listener = toggleListener;
	}

	@Override
	public void run() {
		listener.activity.locationButton.setImageResource(R.drawable.cancel_change_location2_blue);
	}
}
