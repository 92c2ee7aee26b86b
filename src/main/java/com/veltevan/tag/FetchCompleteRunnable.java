package com.veltevan.tag;

import android.view.View;

class FetchCompleteRunnable implements Runnable {
    final FetchItemsTask fetchItemsTask;

    FetchCompleteRunnable(FetchItemsTask fetchItemsTask2) {
        this.fetchItemsTask = fetchItemsTask2;
    }

    @Override
    public void run() {
        this.fetchItemsTask.fragmentBuy.progressBar.setVisibility(View.GONE);
        this.fetchItemsTask.fragmentBuy.selection = new SellListAdapter(this.fetchItemsTask.fragmentBuy.getActivity(), this.fetchItemsTask.fragmentBuy.items);
        this.fetchItemsTask.fragmentBuy.listView.setAdapter(this.fetchItemsTask.fragmentBuy.selection);
        // A later reload (one follows each deleted row) may already have cleared the reply it shares.
        if (this.fetchItemsTask.fragmentBuy.pageTitle != null && this.fetchItemsTask.fragmentBuy.pageTitle.contains("[]")) {
            this.fetchItemsTask.fragmentBuy.getActivity().runOnUiThread(new EmptyStateUpdater(this));
        }
    }
}
