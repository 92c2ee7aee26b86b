/*
 * Sets the location icon to the change-location drawable, the same one the fallback uses, when the
 * map toggle hides the map.
 */
package com.veltevan.tag;

class ShowMapIconRunnable implements Runnable {
    final MapToggleClickListener3 listener;

    ShowMapIconRunnable(MapToggleClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.locationIcon.setImageResource(R.drawable.change_location42_blue);
    }
}
