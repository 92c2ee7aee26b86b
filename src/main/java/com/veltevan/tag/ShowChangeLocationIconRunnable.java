/*
 * Switches the location button back to the change-location image, the counterpart of
 * ShowCancelLocationIconRunnable; it must run on the UI thread.
 */
package com.veltevan.tag;

class ShowChangeLocationIconRunnable implements Runnable {

    final MapToggleClickListener2 holder;

    ShowChangeLocationIconRunnable(MapToggleClickListener2 mapToggleClickListener2) {
        this.holder = mapToggleClickListener2;
    }

    @Override
    public void run() {
        holder.activity.locationButton.setImageResource(R.drawable.change_location42_blue);
    }
}
