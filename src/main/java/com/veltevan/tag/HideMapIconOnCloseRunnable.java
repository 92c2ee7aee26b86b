/*
 * Sets the activity's location icon to the cancel-location drawable. The map toggle posts it
 * through runOnUiThread when it shows a hidden map again.
 */
package com.veltevan.tag;

class HideMapIconOnCloseRunnable implements Runnable {
    final MapToggleClickListener3 listener;

    HideMapIconOnCloseRunnable(MapToggleClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.locationIcon.setImageResource(R.drawable.cancel_change_location2_blue);
    }
}
