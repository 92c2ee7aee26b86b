package com.veltevan.tag;

/**
 * Rebinds the grid adapter; posted so it runs on the UI thread.
 */
class ListUpdateRunnable implements Runnable {

    final HomeHolder owner;

    ListUpdateRunnable(HomeHolder owner) {
        this.owner = owner;
    }

    public void run() {
        owner.home.bindAdapter(owner.home.gridAdapter);
    }
}
