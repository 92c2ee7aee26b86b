package com.veltevan.tag;

class NoopRunnable implements Runnable {
    final buy_result_gridview gridFragment;

    NoopRunnable(buy_result_gridview buy_result_gridview) {
        gridFragment = buy_result_gridview;
    }

    @Override
    public void run() {
    }
}
