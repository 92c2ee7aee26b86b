/*
 * Sends a product rating and comment as a form to feedback.php on the host in
 * UserOffersAdapter.ipAddress, in the background, and shows an error toast unless the server
 * answers "saved". The client, request and form list live in fields of the owning adapter, so each
 * run replaces the objects of the previous run.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class FeedbackTask extends AsyncTask {
	final UserOffersAdapter owner;
	FeedbackTask(UserOffersAdapter owner) {
		this.owner = owner;
	}
	/**
	 * Expects rate, comment text and product id, in that order; both nickname fields carry the
	 * same static nickname. Too few parameters, a timeout, any other exception, or any reply other
	 * than "saved" (case ignored) yields null.
	 */
	protected String postFeedback(String... parameters) {
		try {
			String rate = parameters[0];
			String feedback = parameters[1];
			String product_id = parameters[2];
			owner.httpClient = new DefaultHttpClient();
			owner.httpPost = new HttpPost("http://" + UserOffersAdapter.ipAddress + "/feedback.php");
			owner.list = new ArrayList(2);
			owner.list.add(new BasicNameValuePair("comment", feedback));
			owner.list.add(new BasicNameValuePair("commented", "1"));
			owner.list.add(new BasicNameValuePair("rate", rate));
			owner.list.add(new BasicNameValuePair("product_id", product_id));
			owner.list.add(new BasicNameValuePair("nickname", UserOffersAdapter.nickname));
			owner.list.add(new BasicNameValuePair("commenter_nickname", UserOffersAdapter.nickname));
			owner.httpPost.setEntity(new UrlEncodedFormEntity(owner
					.list));
			final BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
			String response;
			response = owner.httpClient.execute(owner.httpPost,
					basicResponseHandler);
			if (response.equalsIgnoreCase("saved")) {
				return response;
			}

		} catch (ConnectTimeoutException ex) {
		} catch (SocketTimeoutException e) {
		} catch (Exception e) {
		}
		return null;
	}
	@Override
	protected Object doInBackground(Object... params) {
		// The cast only succeeds when execute was handed a String[] itself, because separate
		// string arguments to a raw AsyncTask arrive as an Object[].
		return postFeedback((String[]) params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onFeedbackSaved((String) result);
	}
	/**
	 * Runs on the UI thread after the post; a successful save shows nothing.
	 */
	protected void onFeedbackSaved(String result) {
		if (result == null) {
			Toast.makeText(owner.context, "Error saving feedback!", Toast.LENGTH_SHORT).show();
		}

	}

}
