/*
 * Sets the location icon to the change-location drawable. The map toggle posts it when hiding the
 * map, on the branch its null-text check does not take.
 */
package com.veltevan.tag;

class ShowMapIconFallbackRunnable implements Runnable {
    final MapToggleClickListener3 listener;

    ShowMapIconFallbackRunnable(MapToggleClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.locationIcon.setImageResource(R.drawable.change_location42_blue);
    }
}
