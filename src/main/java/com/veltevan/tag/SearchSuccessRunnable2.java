package com.veltevan.tag;

class SearchSuccessRunnable2 implements Runnable {

    final SearchTask task;
    final java.util.ArrayList<CompanyRecord> items;

    SearchSuccessRunnable2(SearchTask task, java.util.ArrayList<CompanyRecord> items) {
        this.task = task;
        this.items = items;
    }

    /**
     * Must run on the UI thread because it changes the adapter.
     */
    public void run() {
        task.owner.productItems = items;
        task.owner.itemListAdapter.addItems(task.owner.productItems);
        // An empty page is the end of the results: LoadMoreScrollListener asks for no further page.
        if (task.owner.productItems.isEmpty()) {
            task.owner.lastPageFlag = 1;
        }
    }
}
