/*
 * Sets the activity's locationIcon to the change_location42_blue drawable when run.
 */
package com.veltevan.tag;

class SetLocationIconRunnable implements Runnable {
    final edit_product_sell activity;

    SetLocationIconRunnable(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.locationIcon.setImageResource(R.drawable.change_location42_blue);
    }
}
