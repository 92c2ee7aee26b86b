package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// Handles asynchronous tasks for updating the current password and setting the password to the inputted hash value.
class ChangePasswordTask extends AsyncTask<String, String, String> {
  final Change_password request;
  
  ChangePasswordTask(Change_password r) {
    this.request = r; 
  }  
    
  @Override
	  protected String doInBackground(String... value) {
	    request.runOnUiThread(new ShowViewRunnable(this));
        try {
          String HP = value[0];
          String OldHP = value[1];
          String SP = value[2]; 
          String PWD = value[3];

          request.httpClient = new DefaultHttpClient();
          request.post = new HttpPost("http://" + request.ipAddress + "/change_pass.php"); 
          request.params = new ArrayList(2);
          request.params.add(new  BasicNameValuePair( "nickname", request.username ));
          request.params.add(new  BasicNameValuePair( "password", PWD ));
          request.params.add(new  BasicNameValuePair( "hp", HP ));
          request.params.add(new  BasicNameValuePair( "sp", SP ));
          request.params.add(new  BasicNameValuePair( "old_hp", OldHP ));
          request.post.setEntity(new UrlEncodedFormEntity(request.params));  
          ResponseHandler<String> responseHandler=new BasicResponseHandler();
          String response = request.httpClient.execute(request.post, responseHandler); 
          response = response.trim(); 
          if (response.trim().equalsIgnoreCase("1")) { 
        	  request.finish();
        	  request.runOnUiThread(new PasswordChangeRunnable(this));
          } else {
        	  // inform the user about the change not completed normally
        	  request.runOnUiThread(new ConnectionErrorRunnable(this));
          }
        } catch (Exception e) {
        	request.runOnUiThread(new ConnectionErrorRunnable(this));
        }
	    return "";
	  } 
  @Override
  protected void onPostExecute(String result) {
  }  
}
