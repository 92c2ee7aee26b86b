package com.veltevan.tag;

class ShowAddressRunnable implements Runnable {

    final MapClickGeocodeListener parent;

    ShowAddressRunnable(MapClickGeocodeListener mapClickGeocodeListener) {
        this.parent = mapClickGeocodeListener;
    }

    @Override
    public void run() {
        parent.activity.unusedTextView.setText(parent.activity.placeholder);
    }
}
