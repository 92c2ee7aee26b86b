/*
 * Performs a buy action off the UI thread by passing the first string argument, a tag id, to the
 * Buy fragment's deleteTag; the result is always null and nothing follows on completion.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

class BuyActionTask extends AsyncTask<String, Void, String> {

	final Fragment_Buy fragmentBuy;

	BuyActionTask(Fragment_Buy fragment) {
		fragmentBuy = fragment;
	}


	protected String sendBuyAction(String... params) {
		// Only params[0] is read, so execute must be given at least one argument.
		String tagId = params[0];		

		fragmentBuy.deleteTag(tagId);
		
		return null;
	}

	protected void onActionResult(String result) {


	}

	@Override
	protected String doInBackground(String... params) {
		return sendBuyAction(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onActionResult(result);

	}

}
