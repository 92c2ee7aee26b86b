/*
 * Posts a tag id and the current user's nickname to the server's buy_set_update endpoint in the
 * background; the response is read and discarded, nothing happens on completion, and any failure
 * is dropped silently. It uses the Buy fragment's httpClient, postRequest and requestParams fields
 * and replaces them on each run.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class SetBuyTagTask extends AsyncTask<String, Void, Void> {

	final Fragment_Buy fragmentBuy;

	SetBuyTagTask(Fragment_Buy fragment) {
		fragmentBuy = fragment;
	}

	protected Void postTagUpdate(String... params) {
		if (!isCancelled()) {
			try {	
				 fragmentBuy.httpClient = new DefaultHttpClient();
				 fragmentBuy.postRequest = new HttpPost("http://" + fragmentBuy.ipAddress + "/buy_set_update.php");
				 fragmentBuy.requestParams = new ArrayList<NameValuePair>(2);
				// Only params[0] is used; a missing argument throws inside the try and the request
				// is skipped.
				String id = params[0];
				
				 fragmentBuy.requestParams.add(new BasicNameValuePair("tag_id", id));
				 fragmentBuy.requestParams.add(new BasicNameValuePair("nickname", fragmentBuy.username));
				 fragmentBuy.postRequest.setEntity(new UrlEncodedFormEntity(
						 fragmentBuy.requestParams));
				// BasicResponseHandler reads the body as a string and throws for status codes of
				// 300 or more; both outcomes are discarded here.
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				 fragmentBuy.httpClient.execute(fragmentBuy.postRequest, responseHandler);
			
				
			} catch (Exception z) {
				
			}
		}

		return null;

	}


	@Override
	protected void onCancelled() {		
		
		
	}

	protected void onUpdateResult(Void result) {

		
	}


	@Override
	protected Void doInBackground(String... params) {
		return postTagUpdate(params);
	}


	@Override
	protected void onPostExecute(Void result) {
		onUpdateResult(result);

	}
}
