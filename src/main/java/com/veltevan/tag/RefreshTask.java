package com.veltevan.tag;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final Fragment_Sell fragmentBuy;

    RefreshTask(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
    }

    protected Void refreshData(Void... params) {
        if (!isCancelled() && this.fragmentBuy.isNetworkAvailable()) {
            try {
                new FetchItemsTask(this.fragmentBuy).execute(new Void[0]);
            } catch (Exception e) {
            }
        }
        return null;
    }

    protected void finishRefresh(Void result) {
        this.fragmentBuy.listView.onRefreshComplete();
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
        this.fragmentBuy.listView.onLoadMoreComplete();
    }
}
