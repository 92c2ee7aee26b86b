package com.veltevan.tag;

class ReloadRunnable implements Runnable {

    final buy_result_gridview$broadcastreceiver_refresh_buy_result_listview receiver;

    ReloadRunnable(buy_result_gridview$broadcastreceiver_refresh_buy_result_listview broadcastreceiver_refresh_buy_result_listview) {
        receiver = broadcastreceiver_refresh_buy_result_listview;
    }

    @Override
    public void run() {
        receiver.owner.loadProducts();
    }
}
