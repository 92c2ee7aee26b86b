package com.veltevan.tag;

class ReloadRunnable implements Runnable {

    final BuyResultGridviewRefreshBuyResultListviewReceiver receiver;

    ReloadRunnable(BuyResultGridviewRefreshBuyResultListviewReceiver broadcastreceiver_refresh_buy_result_listview) {
        receiver = broadcastreceiver_refresh_buy_result_listview;
    }

    @Override
    public void run() {
        receiver.owner.loadProducts();
    }
}
