package com.veltevan.tag;

/**
 * Rebinds home's list adapter; posted so it runs on the UI thread.
 */
class ListUpdateRunnable implements Runnable {

    final SearchTask owner;

    ListUpdateRunnable(SearchTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.listView.setAdapter(owner.owner.itemListAdapter);
    }
}
