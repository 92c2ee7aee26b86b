package com.veltevan.tag;

class LoadRefreshRunnable implements Runnable {
    final SellHolder sellHolder;

    LoadRefreshRunnable(SellHolder sellDataHolder) {
        this.sellHolder = sellDataHolder;
    }

    @Override
    public void run() {
        sellHolder.feedsFragment.feedsAdapter.addItems(sellHolder.feedsFragment.feedItems);
        // An empty page is the feed's end: FeedsScrollListener asks for no further page.
        if (sellHolder.feedsFragment.feedItems.isEmpty()) {
            sellHolder.feedsFragment.lastPageFlag = 1;
        }
        if (sellHolder.feedsFragment.responseBody.contains("[]")) {
            sellHolder.feedsFragment.getActivity().runOnUiThread(new NoOpRunnable(this));
        }
    }
}
