/*
 * Downloads an uploaded image from the chat server on a background thread and shows it in the chat
 * fragment's product image view. doInBackground hands its arguments to downloadImage, which builds
 * the URL from chatFragment.ipAddress and the first parameter, reads the whole response body into
 * a byte buffer and decodes it into the shared chatFragment.imageBitmap field. onPostExecute
 * then runs on the UI thread and calls showImage, which copies that bitmap into productImage. The
 * bitmap travels through the fragment's field, not through the task's result, which is always
 * null.
 */
package com.veltevan.tag;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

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

class ChatImageTask extends AsyncTask {
	final Fragment_Chat chatFragment;

	ChatImageTask(Fragment_Chat fragment) {
		this.chatFragment = fragment;
	}

	/**
	 * Expects params[0] to be the image file name under the uploads folder; an empty array throws
	 * inside the try and is only logged.
	 */
	protected String downloadImage(String... params) {
		
		System.out.println("inside doInBKG");
		
		try{
			String urlImage = "";
			
		    String imagePath = params[0];
		    urlImage = "http://" + chatFragment.ipAddress + "/uploads/" + imagePath;
		    // Request for the uploaded image
		    HttpGet httpGet = new HttpGet(urlImage);
		    List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		    //Create a local client
		    HttpClient httpClient = new DefaultHttpClient(); 

		    //Local client executes the method 
		    HttpResponse response = httpClient.execute(httpGet);

		    //Grab a reference to the image
		    HttpEntity he = response.getEntity();

		    // Read from the stream (Entity = byte(s))
		    InputStream is = he.getContent();
		    
		    // Reads one byte per call, but each read is served from the 8190-byte buffer;
		    // ByteArrayBuffer grows past its starting capacity of 50 as bytes arrive.
		    BufferedInputStream bis = new BufferedInputStream(is, 8190);
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		   while ((current = bis.read()) != -1) {
		   		    baf.append((byte) current);
		   }

		    byte[] bitmapdata = baf.toByteArray();
		    // If the bytes are not a decodable image, BitmapFactory returns null and imageBitmap
		    // becomes null.
		    chatFragment.imageBitmap = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);

		    Log.i("REPONSE:", "Status line : " + response.getStatusLine());
		    Log.i("REPONSE1:", "Status line1 : " + response);
		}
		
		
		catch ( Exception e )
		{
		    // A failure before the decode step leaves imageBitmap holding whatever it held
		    // before this task ran.
		    Log.e("[GET REQUEST]", "Network exception");
		}
		
		return null;
		
	}

	protected void showImage(String result) {
		// Runs on the UI thread after the download; the argument is not read, and the view shows
		// whatever imageBitmap holds at this point, possibly null.
		chatFragment.productImage.setImageBitmap(chatFragment.imageBitmap);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(Object result) {
		showImage((String) result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onImageProgress((Void[]) values);
	}

	protected void onImageProgress(Void... voids) {

	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast requires execute to be called with a String array.
		return downloadImage((String[]) params);
	}
}
