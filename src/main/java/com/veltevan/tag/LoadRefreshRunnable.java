package com.veltevan.tag;

class LoadRefreshRunnable implements Runnable {
    final SellHolder sellHolder;

    LoadRefreshRunnable(SellHolder sellDataHolder) {
        this.sellHolder = sellDataHolder;
    }

    @Override
    public void run() {
        sellHolder.feedsFragment.feedsAdapter.addItems(sellHolder.feedsFragment.feedItems);
        if (sellHolder.feedsFragment.responseBody.contains("[]")) {
            sellHolder.feedsFragment.getActivity().runOnUiThread(new NoOpRunnable(this));
        }
    }
}
