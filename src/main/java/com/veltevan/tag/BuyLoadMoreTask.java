/*
 * Completes the list's load-more request. Both finishing and cancelling call onLoadMoreComplete on
 * the fragment's tagListView, so the list is told the load ended either way.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

class BuyLoadMoreTask extends AsyncTask<Void, Void, Void> {
    final Fragment_Buy fragment;

    BuyLoadMoreTask(Fragment_Buy buyFragment) {
		this.fragment = buyFragment;
	}

	@Override
    protected Void doInBackground(Void... params) {
        if (isCancelled()) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) { 
        fragment.tagListView.onLoadMoreComplete();

        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {

    	fragment.tagListView.onLoadMoreComplete();
    } 
}
