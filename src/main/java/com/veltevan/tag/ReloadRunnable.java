/*
 * Runnable that reloads products by calling loadProducts on the owner of the refresh receiver it
 * was given.
 */
package com.veltevan.tag;

class ReloadRunnable implements Runnable {

    final BuyResultGridviewRefreshBuyResultListviewReceiver receiver;

    ReloadRunnable(BuyResultGridviewRefreshBuyResultListviewReceiver refreshReceiver) {
        receiver = refreshReceiver;
    }

    @Override
    public void run() {
        receiver.owner.loadProducts();
    }
}
