/*
 * Runs a pull-to-refresh. In the background it starts a FetchItemsTask if the task is not
 * cancelled and the network is available, and afterwards it tells the list that the refresh is
 * complete. With no network, only the indicator is closed.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final Fragment_Sell fragmentSell;

    RefreshTask(Fragment_Sell sellFragment) {
        this.fragmentSell = sellFragment;
    }

    protected Void refreshData(Void... params) {
        if (!isCancelled() && this.fragmentSell.isNetworkAvailable()) {
            try {
                // The fetch runs as its own task and is not awaited, so the refresh indicator can
                // close before the new items are shown. Errors while starting it are swallowed.
                new FetchItemsTask(this.fragmentSell).execute(new Void[0]);
            } catch (Exception e) {
            }
        }
        return null;
    }

    protected void finishRefresh(Void result) {
        this.fragmentSell.listView.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishRefresh(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return refreshData(params);
    }

    @Override
    protected void onCancelled() {
        this.fragmentSell.listView.onLoadMoreComplete();
    }
}
