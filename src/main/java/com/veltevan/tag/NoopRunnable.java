/*
 * Runnable whose run does nothing, holding only the buy_result_gridview fragment it was built
 * with.
 */
package com.veltevan.tag;

class NoopRunnable implements Runnable {
    final buy_result_gridview gridFragment;

    NoopRunnable(buy_result_gridview resultFragment) {
        gridFragment = resultFragment;
    }

    @Override
    public void run() {
    }
}
