package com.veltevan.tag;

class LoadRefreshRunnable implements Runnable {
    final SellHolder sellHolder;

    LoadRefreshRunnable(SellHolder sellDataHolder) {
        this.sellHolder = sellDataHolder;
    }

    @Override
    public void run() {
        sellHolder.fragmentBuy.customAdapter.setImagePath(sellHolder.fragmentBuy.refreshReceiver);
        if (sellHolder.fragmentBuy.selectedIds.contains("[]")) {
            sellHolder.fragmentBuy.getActivity().runOnUiThread(new NoOpRunnable(this));
        }
    }
}
