/*
 * Downloads the seller's picture off the UI thread and shows it in the circular profile view.
 * doInBackground passes its arguments to downloadImage, which requests the given file under
 * /uploads/ on the host in activity.ipAddress. It decodes the body into the shared field
 * activity.profileBitmap, and onPostExecute then hands that field to profilePic on the UI thread.
 * The String result is always null and carries nothing.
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

class ProfileImageTask extends AsyncTask<String, Void, String> {
	final sellers_items activity;

	ProfileImageTask(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	protected String downloadImage(String... args) {
		try {
			String imagePath = args[0];
			HttpGet httpget = new HttpGet("http://"
					+ activity.ipAddress + "/uploads/" + imagePath);
			List nameValues = new ArrayList();
			@SuppressWarnings("deprecation")
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpget);
			HttpEntity entity = response.getEntity();
			InputStream content = response.getEntity().getContent();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					content, 8190);
			// The buffer starts at 50 bytes and grows as bytes are appended; the 8190-byte
			// BufferedInputStream keeps the one-byte reads from reaching the network stream each
			// time.
			ByteArrayBuffer byteBuffer = new ByteArrayBuffer(50);
			int input;
			while ((input = bufferedInputStream.read()) != -1) {
				byteBuffer.append((byte) input);
			}
			byte[] bytes = byteBuffer.toByteArray();
			// decodeByteArray gives null for bytes that are not an image, and that null is stored
			// as is.
			activity.profileBitmap = BitmapFactory.decodeByteArray(
					bytes, 0, bytes.length);
		} catch (Exception e) {
		}
		return null;
	}

	protected void updateProgress(Void[] values) {
	}

	protected void showImage(String result) {
		activity.profilePic
				.setImageBitmap(activity.profileBitmap);
	}

	@Override
	protected String doInBackground(String... args) {
		return downloadImage(args);
	}

	@Override
	protected void onPostExecute(String result) {
		showImage(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
}
