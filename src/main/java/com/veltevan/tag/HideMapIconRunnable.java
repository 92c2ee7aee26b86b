/*
 * Sets the activity's location icon to the cancel-location drawable. The map toggle posts it when
 * it first inflates the map.
 */
package com.veltevan.tag;

class HideMapIconRunnable implements Runnable {
    final MapToggleClickListener3 listener;

    HideMapIconRunnable(MapToggleClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.locationIcon.setImageResource(R.drawable.cancel_change_location2_blue);
    }
}
