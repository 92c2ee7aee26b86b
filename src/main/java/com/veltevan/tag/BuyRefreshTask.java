/*
 * Drives pull-to-refresh on the Buy list: in the background it starts a new LoadTagsTask when the
 * network is available, then on the UI thread tells the list the refresh is complete. Cancelling
 * ends the load-more state instead.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

class BuyRefreshTask extends AsyncTask<Void, Void, Void> {

	final Fragment_Buy fragmentBuy;

	BuyRefreshTask(Fragment_Buy fragment) {
		fragmentBuy = fragment;
	}

	protected Void fetchInBackground(Void... params) {
		if (!isCancelled()) {
			if (fragmentBuy.isNetworkAvailable()) {
				// The LoadTagsTask is started and not waited for, so onRefreshComplete can run
				// before the new tags arrive.
				new LoadTagsTask(fragmentBuy).execute();
			}
		}

		return null;
	}

	@Override
	protected void onCancelled() {

		fragmentBuy.tagListView.onLoadMoreComplete();
	}

	protected void finishRefresh(Void result) {

		fragmentBuy.tagListView.onRefreshComplete();

		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishRefresh(result);

	}
}
