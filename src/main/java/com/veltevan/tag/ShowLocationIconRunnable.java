/*
 * Sets the location button to the same change-location image that ShowChangeLocationIconRunnable
 * uses, but holds the activity directly.
 */
package com.veltevan.tag;

class ShowLocationIconRunnable implements Runnable {

    final buy_update_tags activity;

    ShowLocationIconRunnable(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.locationButton
                .setImageResource(R.drawable.change_location42_blue);
    }
}
