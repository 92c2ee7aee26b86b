/*
 * Background task that posts the user's nickname to the server's user_offer_update_to_zero.php.
 * The client, request and parameters are kept in fields of the user_offers activity, which other
 * tasks also use. The reply is read into a local string, but clearOffers returns null, so
 * handleResponse always receives null and does nothing.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ZeroOfferUpdateTask extends AsyncTask {

	final user_offers offersActivity;

	ZeroOfferUpdateTask(user_offers offersActivity) {
		this.offersActivity = offersActivity;
	}

	/**
	 * Runs on the worker thread.
	 */
	protected String clearOffers(String... params) {
		String serverResponse = null;

		// Connection timeouts, socket timeouts and every other failure are caught and ignored, so
		// the task ends the same way whether or not the request succeeded.
		try {
			offersActivity.httpClient = new DefaultHttpClient();
			offersActivity.httpPost = new HttpPost("http://"+offersActivity.ipAddress+"/user_offer_update_to_zero.php");
			// 2 is only the initial capacity; a single nickname pair is sent, form-encoded.
			offersActivity.params = new ArrayList<NameValuePair>(2);
			offersActivity.params.add(new BasicNameValuePair("nickname", offersActivity.nickname));
			offersActivity.httpPost.setEntity(new UrlEncodedFormEntity(offersActivity.params));

			// BasicResponseHandler returns the body for a 2xx status and throws otherwise, and
			// that exception is caught below.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			serverResponse = offersActivity.httpClient.execute(offersActivity.httpPost, responseHandler);
		} catch (ConnectTimeoutException c) {
		} catch (SocketTimeoutException s) {
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Runs on the UI thread after clearOffers and passes its null result on.
	 */
	@Override
	protected void onPostExecute(Object serverResult) {
		handleResponse((String) serverResult);
	}

	protected void handleResponse(String response) {

	}

	/**
	 * Raw AsyncTask entry point, which delegates to clearOffers.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return clearOffers((String[]) params);
	}

}
