/*
 * Downloads one image by name from the server's uploads path, decodes it in the background into
 * the chat fragment's pictureBitmap, and then sets that bitmap on profileImage on the UI thread.
 * The bitmap reaches the UI step through the shared fragment field, not through the task result,
 * which is always null. PictureLoadRunnable starts it with the fragment's picturePath.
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

class ImageFetchTask extends AsyncTask<String, Void, String> {

	final Fragment_Chat fragmentChat;

	ImageFetchTask(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}	

	protected String fetchImage(String... params) {
		System.out.println("inside doInBKG");

		try {
			String imageName = params[0]; 			
			
			// The name is appended as given, so it must already be a valid URL path segment.
			HttpGet httpRequest = new HttpGet("http://" + fragmentChat.ipAddress + "/uploads/" + imageName);		
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
	        HttpClient httpclient = new DefaultHttpClient();        

			
			HttpResponse response = httpclient.execute(httpRequest);
			
			 HttpEntity entity = response.getEntity();
	        
	        InputStream instream = entity.getContent();
			// Bytes are read one at a time, but through an 8190-byte buffer; the ByteArrayBuffer
			// starts at 50 bytes and grows as the download needs.
			BufferedInputStream bis = new BufferedInputStream(instream, 8190);
	        ByteArrayBuffer baf = new ByteArrayBuffer(50);
	     // current char for read
	        int current = 0;
	        while ((current = bis.read()) != -1) {
	                baf.append((byte) current);
	        }
	        byte[] downloadedFile = baf.toByteArray();
	        
	        // decodeByteArray returns null when the bytes are not a decodable image, so
	        // pictureBitmap can become null, and showImage then clears the image view.
	        fragmentChat.pictureBitmap = BitmapFactory.decodeByteArray(downloadedFile, 0, downloadedFile.length);
	        Log.i("REPONSE:", "Status line : " + response.getStatusLine());

			Log.i("REPONSE1:", "Status line1 : " + response);

		} catch (Exception e) {
			// An exception before the decode leaves pictureBitmap as the previous fetch left it,
			// and showImage will display that older bitmap.
			Log.e("[GET REQUEST]", "Network exception");
		}

		return null;
	}
	

	@Override
	protected void onPreExecute() {
		

	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
		

	}

	
	protected void showImage(String result) {
		// Runs on the UI thread after fetchImage and reads the bitmap from the shared field,
		// ignoring result.
		fragmentChat.profileImage.setImageBitmap(fragmentChat.pictureBitmap);
		

	}

	@Override
	protected String doInBackground(String... params) {
		return fetchImage(params);
	}	

	@Override
	protected void onPostExecute(String result) {
		showImage(result);

	}
}
