package com.veltevan.tag;

class RefreshItemsRunnable implements Runnable {
    final buy_result_gridview gridFragment;

    RefreshItemsRunnable(buy_result_gridview buy_result_gridview) {
        gridFragment = buy_result_gridview;
    }

    @Override
    public void run() {
        gridFragment.loadProducts();
    }
}
