/*
 * Puts the activity's message, which the geocode listener sets to the country name, into the
 * status text; it must run on the UI thread.
 */
package com.veltevan.tag;

class ShowAddressRunnable implements Runnable {

    final MapClickGeocodeListener parent;

    ShowAddressRunnable(MapClickGeocodeListener mapClickGeocodeListener) {
        this.parent = mapClickGeocodeListener;
    }

    @Override
    public void run() {
        parent.activity.statusText.setText(parent.activity.message);
    }
}
