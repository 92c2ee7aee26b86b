/*
 * Holds the LoadRefreshRunnable that posted it and does nothing when run.
 */
package com.veltevan.tag;

class NoOpRunnable implements Runnable {
    final LoadRefreshRunnable loadRefresh;

    NoOpRunnable(LoadRefreshRunnable loadRefreshRunnable) {
        this.loadRefresh = loadRefreshRunnable;
    }

    @Override
    public void run() {
    }
}
