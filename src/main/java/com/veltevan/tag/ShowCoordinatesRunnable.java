/*
 * Shows the address line and the country name, joined by " , ", in the status text; a null field
 * appears as the word null.
 */
package com.veltevan.tag;

class ShowCoordinatesRunnable implements Runnable {

    final MapClickMarkerListener parent;

    ShowCoordinatesRunnable(MapClickMarkerListener mapClickMarkerListener) {
        this.parent = mapClickMarkerListener;
    }

    @Override
    public void run() {
        parent.activity.statusText.setText(parent.activity.addLine + " , "	+ parent.activity.countryName);
    }
}
