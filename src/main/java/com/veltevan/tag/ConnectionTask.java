package com.veltevan.tag;

import android.os.AsyncTask;

 class ConnectionTask extends AsyncTask<String, Void, String> {
	final ProductGridAdapter owner;

	ConnectionTask(ProductGridAdapter parent) {
		owner = parent;
	}

	@Override
	protected String doInBackground(String... args) {
		owner.sendViewedItems();
		return null;
	}

	@Override
	protected void onPostExecute(String s) {
	}
}
