package com.veltevan.tag;

/**
 * Shows the address and country name found by the map tap in the location field.
 */
class UpdateAddressTextRunnable implements Runnable {
    final CircleMapClickListener listener;

    UpdateAddressTextRunnable(CircleMapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // Null fields print as "null", e.g. "null , null" when no geocode has succeeded yet.
        listener.fragment.locationSearchText.setText(listener.fragment.storeFilterName+" , "+listener.fragment.locationCountryName);

    }
}
