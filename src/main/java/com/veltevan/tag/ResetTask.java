/*
 * Sends the current product id from the owning view_offers activity to the server's
 * view_offer_update_to_zero.php script as a URL-encoded form POST, off the UI thread. The request
 * is built in the parent activity's httpClient, httpPost and resetParams fields, so each run replaces
 * them. Any failure is caught and dropped, and onPostExecute always receives null.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * creates an AsyncTask that posts the product id to view_offer_update_to_zero.php
 */
class ResetTask extends AsyncTask<String, Void, String> {

	/**
	 * Supplies ipAddress and productId for the request and holds the HTTP objects built for it.
	 */
	view_offers parent;

	ResetTask(view_offers parent) {
		this.parent = parent;
	}

	@Override
	protected String doInBackground(String... params) {
		// this will execute the call in the server
		try {
			parent.httpClient = new DefaultHttpClient();
			parent.httpPost = new HttpPost("http://" + parent.ipAddress
					+ "/view_offer_update_to_zero.php");

			parent.resetParams = new ArrayList(2);
			parent.resetParams.add(new BasicNameValuePair("product_id",
					parent.productId));

			parent.httpPost.setEntity(new UrlEncodedFormEntity(parent.resetParams));

			// execute http post
			BasicResponseHandler handler = new BasicResponseHandler();
			parent.httpClient.execute(parent.httpPost,
					handler);
		} catch (ConnectTimeoutException e) {
			
		} catch (SocketTimeoutException e) {
			
		} catch (Exception e) {
			
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);

	}

	protected void handleResult(String response) {
	}

}
