/*
 * Backs the list's load-more request. The background step only checks for cancellation and returns
 * null. Both completion and cancellation call onLoadMoreComplete, so the list leaves its loading
 * state either way.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

class LoadMoreTask extends AsyncTask<Void, Void, Void> {
    final Fragment_Sell fragment;

    LoadMoreTask(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    protected Void loadMore(Void... params) {
        if (isCancelled()) {
        }
        return null;
    }

    protected void finishLoadMore(Void result) {
        this.fragment.listView.onLoadMoreComplete();
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoadMore(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMore(params);
    }

    @Override
    protected void onCancelled() {
        this.fragment.listView.onLoadMoreComplete();
    }
}
