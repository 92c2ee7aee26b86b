/*
 * AsyncTask that downloads the file named by the first execute argument from the server's uploads
 * path. It decodes the file into activity.profileBitmap in the background, then sets that bitmap
 * on profilePic on the main thread. The background step always returns null, so the image is
 * passed through the activity field instead. Any failure is swallowed, leaving profileBitmap as it
 * was.
 */
package com.veltevan.tag;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;

class ImageDownloadTask extends AsyncTask {
	final userpage activity;

	ImageDownloadTask(userpage activity) {
		this.activity = activity;
	}

	protected String downloadImage(String... params) {

		try {
			String imgurl = params[0];
			HttpGet request = new HttpGet("http://" +
					activity.ipAddress + "/uploads/" + imgurl);

			ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(request);

			// Get the response
			HttpEntity entity = response.getEntity();
			InputStream instream = response.getEntity().getContent();
			// The response is read one byte at a time through an 8190-byte buffer.
			BufferedInputStream bis = new BufferedInputStream(instream, 8190);
			// initialize ByteArrayBuffer of size 50
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			// read() returns -1 at end of stream. Each byte before that is appended to baf, which
			// grows past its starting size of 50.
			int current = 0;
			while (true) {
				current = bis.read();
				if (current == -1) {
					break;
				}
				baf.append((byte) current);
			}
			// Convert baf to byte array
			byte[] array = baf.toByteArray();
			// transform byte array to bitmap
			activity.profileBitmap = BitmapFactory.decodeByteArray(array, 0,
					array.length);

		} catch (Exception e) {

		}

		return null;
	}

	protected void updateProgress(Void... params) {

	}

	protected void displayImage(String result) {
		// decodeByteArray gives null for data it cannot decode, and a null bitmap clears the image
		// view.
		activity.profilePic.setImageBitmap(activity.profileBitmap);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// As with other raw AsyncTasks, execute must be given a String[] for this cast to succeed.
		return downloadImage((String[]) params);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(Object result) {
		displayImage((String) result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Void[]) values);
	}
}
