/*
 * Switches the location button to its cancel-change-location image, reaching the activity through
 * MapToggleClickListener2; it must run on the UI thread.
 */
package com.veltevan.tag;

class ShowCancelLocationIconRunnable implements Runnable {

    final MapToggleClickListener2 holder;

    ShowCancelLocationIconRunnable(MapToggleClickListener2 mapToggleClickListener2) {
        this.holder = mapToggleClickListener2;
    }

    @Override
    public void run() {
        holder.activity.locationButton
                .setImageResource(R.drawable.cancel_change_location2_blue);
    }
}
