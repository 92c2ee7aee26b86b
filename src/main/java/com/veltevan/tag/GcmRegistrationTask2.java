/*
 * AsyncTask that posts the first execute argument as form field "registration_string" to
 * gcm_registration.php on the activity's server. It returns the response body, or null on any
 * failure. onPostExecute passes the result to onRegistered on the main thread, which does nothing
 * with it.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class GcmRegistrationTask2 extends AsyncTask {
	final userpage activity;

	GcmRegistrationTask2(userpage activity) {
		this.activity = activity;
	}

	/**
	 * At least one string is required; an empty array throws ArrayIndexOutOfBoundsException on the
	 * background thread.
	 */
	protected String registerGcm(String... params) {
		String registration_string = params[0];

		HttpPost httpPost = new HttpPost("http://"
				+ activity.ipAddress + "/gcm_registration.php");
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);

		list.add(new BasicNameValuePair("registration_string",
				registration_string));

		try {
			// If encoding fails, the exception is ignored and the request is sent without a body.
			httpPost.setEntity(new UrlEncodedFormEntity(list));
		} catch (UnsupportedEncodingException e) {
		}

		// out stays null for any failure, including a status of 300 or above, which makes
		// BasicResponseHandler throw.
		String out = null;
		try {
			out = new DefaultHttpClient().execute(httpPost, new BasicResponseHandler());
		} catch (ClientProtocolException cpe) {
		} catch (IOException ioe) {
		} catch (Exception e) {
		}
		return out;
	}

	protected void onRegistered(String result) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only when execute is given a String[]. Raw varargs such as execute("x")
		// build an Object[] and throw ClassCastException.
		return registerGcm((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onRegistered((String) result);
	}
}
