/*
 * Runnable that makes the grid fragment reload its products by calling loadProducts.
 */
package com.veltevan.tag;

class RefreshItemsRunnable implements Runnable {
    final buy_result_gridview gridFragment;

    RefreshItemsRunnable(buy_result_gridview resultFragment) {
        gridFragment = resultFragment;
    }

    @Override
    public void run() {
        gridFragment.loadProducts();
    }
}
