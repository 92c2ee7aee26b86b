package com.veltevan.tag;

import android.view.View;

class FetchCompleteRunnable implements Runnable {
    final FetchItemsTask fetchItemsTask;

    FetchCompleteRunnable(FetchItemsTask task) {
        this.fetchItemsTask = task;
    }

    @Override
    public void run() {
        this.fetchItemsTask.fragmentSell.progressBar.setVisibility(View.GONE);
        this.fetchItemsTask.fragmentSell.selection = new SellListAdapter(this.fetchItemsTask.fragmentSell.getActivity(), this.fetchItemsTask.fragmentSell.selectedItems);
        this.fetchItemsTask.fragmentSell.listView.setAdapter(this.fetchItemsTask.fragmentSell.selection);
        // A later reload (one follows each deleted row) may already have cleared the reply it shares.
        if (this.fetchItemsTask.fragmentSell.pageTitle != null && this.fetchItemsTask.fragmentSell.pageTitle.contains("[]")) {
            this.fetchItemsTask.fragmentSell.getActivity().runOnUiThread(new EmptyStateUpdater(this));
        }
    }
}
