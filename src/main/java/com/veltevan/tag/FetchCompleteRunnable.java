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
        this.fetchItemsTask.fragmentBuy.selection = new SellListAdapter(this.fetchItemsTask.fragmentBuy.getActivity(), this.fetchItemsTask.fragmentBuy.selectedItems);
        this.fetchItemsTask.fragmentBuy.listView.setAdapter(this.fetchItemsTask.fragmentBuy.selection);
        if (this.fetchItemsTask.fragmentBuy.pageTitle.contains("[]")) {
            this.fetchItemsTask.fragmentBuy.getActivity().runOnUiThread(new EmptyStateUpdater(this));
        }
    }
}
