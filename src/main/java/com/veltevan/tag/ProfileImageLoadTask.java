/*
 * Downloads a profile picture over HTTP on a background thread and shows it in the comments
 * screen's circular image view. doInBackground fetches the file from /uploads/ on the stored
 * server address, decodes the bytes into the activity's profileBitmap field and returns null;
 * onPostExecute then reads that shared field on the UI thread. Any exception is swallowed, and
 * profileBitmap keeps whatever value it had before, possibly null.
 */
package com.veltevan.tag;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

class ProfileImageLoadTask extends AsyncTask<String, Void, String> {

	final seller_comments activity;


	ProfileImageLoadTask(seller_comments activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... params) {

		return downloadImage(params);
	}

	@Override
	protected void onPostExecute(String result) {

		showImage(result);

		
	}

	@Override
	protected void onProgressUpdate(Void... values) {

		publishProgressUpdate(values);


	}


	/**
	 * Takes the file path from params[0]; the work is blocking network I/O and runs only from
	 * doInBackground.
	 */
	protected String downloadImage(String... params) {

		String filePath = null;
		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		ByteArrayBuffer byteBuffer = null;
		byte[] byteArray = null;
		int input;

		try {

			filePath = params[0];

			HttpGet request = new HttpGet("http://" + this.activity.ipAddress + "/uploads/" + filePath);

			List<NameValuePair> pairs = new ArrayList<NameValuePair>();

			HttpClient httpClient = new DefaultHttpClient();

			HttpResponse response = httpClient.execute(request);

			HttpEntity entity = response.getEntity();

			inputStream = response.getEntity().getContent();

			bufferedInputStream = new BufferedInputStream(inputStream, 8190);

			byteBuffer = new ByteArrayBuffer(50);

			// Copies one byte at a time from the buffered stream into a growable buffer that
			// starts at capacity 50, and stops at end of stream.
			while ((input = bufferedInputStream.read()) != -1) {

				byteBuffer.append((byte) input);

			}

			byteArray = byteBuffer.toByteArray();

			// decodeByteArray returns null when the bytes are not a decodable image, and showImage
			// then clears the view.
			this.activity.profileBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);



		} catch (Exception e) {



		}

		// The result is null on every path; the bitmap is passed on through the activity field
		// instead.
		return null;

	}


	/**
	 * Called from onPostExecute on the UI thread after doInBackground has written profileBitmap;
	 * the result argument is not read.
	 */
	protected void showImage(String result) {

		this.activity.profilePic.setImageBitmap(this.activity.profileBitmap);

	}

	protected void publishProgressUpdate(Void... values) {


	}

}
