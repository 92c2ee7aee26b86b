package com.veltevan.tag;

class LoadRefreshRunnable implements Runnable {
    final FeedsPageTask pageTask;

    LoadRefreshRunnable(FeedsPageTask feedsPageTask) {
        this.pageTask = feedsPageTask;
    }

    @Override
    public void run() {
        pageTask.feedsFragment.feedsAdapter.addItems(pageTask.feedsFragment.feedItems);
        // An empty page is the feed's end: FeedsScrollListener asks for no further page.
        if (pageTask.feedsFragment.feedItems.isEmpty()) {
            pageTask.feedsFragment.lastPageFlag = 1;
        }
        if (pageTask.feedsFragment.responseBody.contains("[]")) {
            pageTask.feedsFragment.getActivity().runOnUiThread(new NoOpRunnable(this));
        }
    }
}
