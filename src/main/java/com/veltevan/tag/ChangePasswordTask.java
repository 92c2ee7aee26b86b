/*
 * Sends a password change to the server off the main thread. doInBackground expects four strings
 * in order: new hash, current hash, salt and salted hash. It posts them with the activity's
 * username to change_pass.php, keeping the client, request and parameter list in the activity's
 * fields. A reply of "1" finishes the activity and posts PasswordChangeRunnable. Any other reply,
 * or any exception, posts ConnectionErrorRunnable. The returned string is always empty.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// Handles asynchronous tasks for updating the current password and setting the password to the inputted hash value.
class ChangePasswordTask extends AsyncTask<String, String, String> {
  final Change_password activity;
  
  ChangePasswordTask(Change_password activity) {
    this.activity = activity; 
  }  
    
  @Override
	  protected String doInBackground(String... value) {
	    activity.runOnUiThread(new ShowViewRunnable(this));
        try {
          // Fewer than four arguments throws here and ends in the same error path as a failed
          // request.
          String newHash = value[0];
          String currentHash = value[1];
          String salt = value[2]; 
          String saltedHash = value[3];

          activity.httpClient = new DefaultHttpClient();
          activity.post = new HttpPost("http://" + activity.ipAddress + "/change_pass.php"); 
          // The 2 is only an initial capacity; the list grows to hold the five pairs.
          activity.params = new ArrayList(2);
          activity.params.add(new  BasicNameValuePair( "nickname", activity.username ));
          activity.params.add(new  BasicNameValuePair( "password", saltedHash ));
          activity.params.add(new  BasicNameValuePair( "hp", newHash ));
          activity.params.add(new  BasicNameValuePair( "sp", salt ));
          activity.params.add(new  BasicNameValuePair( "old_hp", currentHash ));
          activity.post.setEntity(new UrlEncodedFormEntity(activity.params));  
          // BasicResponseHandler throws for an HTTP status of 300 or above, which the catch below
          // turns into ConnectionErrorRunnable.
          String response = activity.httpClient.execute(activity.post, new BasicResponseHandler()); 
          response = response.trim(); 
          if (response.trim().equalsIgnoreCase("1")) { 
        	  activity.finish();
        	  activity.runOnUiThread(new PasswordChangeRunnable(this));
          } else {
        	  // inform the user about the change not completed normally
        	  activity.runOnUiThread(new ConnectionErrorRunnable(this));
          }
        } catch (Exception e) {
        	activity.runOnUiThread(new ConnectionErrorRunnable(this));
        }
	    return "";
	  } 
  @Override
  protected void onPostExecute(String result) {
  }  
}
