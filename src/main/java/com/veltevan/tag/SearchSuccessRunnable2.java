package com.veltevan.tag;

class SearchSuccessRunnable2 implements Runnable {

    final SearchTask task;

    SearchSuccessRunnable2(SearchTask task) {
        this.task = task;
    }

    /**
     * Must run on the UI thread because it changes the adapter.
     */
    public void run() {
        task.owner.itemListAdapter.addItems(task.owner.productItems);
        // An empty page is the end of the results: LoadMoreScrollListener asks for no further page.
        if (task.owner.productItems.isEmpty()) {
            task.owner.lastPageFlag = 1;
        }
    }
}
