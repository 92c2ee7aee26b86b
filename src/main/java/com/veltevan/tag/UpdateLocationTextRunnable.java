/*
 * Writes the geocoded address and country into locationSearchText, joined by " , ". For example,
 * "Main St" and "France" give "Main St , France".
 */
package com.veltevan.tag;

class UpdateLocationTextRunnable implements Runnable {
    final MapClickListener2 listener;
    UpdateLocationTextRunnable(MapClickListener2 listener) {this.listener = listener;}

    @Override
    public void run() {

        listener.fragment.locationSearchText.setText(listener.fragment.storeFilterName+" , "+listener.fragment.locationCountryName);
    }
}
