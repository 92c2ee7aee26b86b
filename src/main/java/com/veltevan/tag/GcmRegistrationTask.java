package com.veltevan.tag;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class GcmRegistrationTask extends AsyncTask<String, Void, String> {
	final velteVan_service service;
	
	GcmRegistrationTask(velteVan_service chatService) {
		service = chatService;
	}
	

@Override
	protected String doInBackground(final String... args) {
	final String registration_string = args[0];
	final HttpPost httppost = new HttpPost("http://"+service.ipAddress+"/gcm_registration.php");
			try {

			        // Add your data
			        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			        nameValuePairs.add(new BasicNameValuePair("registration_string", registration_string));
			        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e1) {
			}
			// Execute HTTP Post Request
			String responseString=null;
			try {
			        // Create a new HttpClient and Post Header
			        HttpClient httpclient = new DefaultHttpClient();

			        // Create a response handler
			        ResponseHandler<String> responseHandler = new BasicResponseHandler();
			        responseString = httpclient.execute(httppost, responseHandler);
			        int responseLength = responseString.length();
			        System.out.println("Response length: "+ responseLength+" Response : "+responseString);
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception ex){

			}

	return responseString;
}

@Override
	protected void onPostExecute(String result) {
	}

}
