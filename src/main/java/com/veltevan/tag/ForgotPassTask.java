/*
 * Posts a password-reset form for a Forgot_pass activity in the background and reports the outcome
 * through runnables queued on the UI thread. doInBackground casts its varargs to String[] and
 * passes them to resetPassword. resetPassword stores the HTTP client, the request and the form
 * list in the activity's own fields. A response body of "1" shows the reset toast and finishes the
 * activity; any other body, or any exception, shows the error state. The task always returns an
 * empty string.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ForgotPassTask extends AsyncTask 
{
	final Forgot_pass activity;
	
	ForgotPassTask(Forgot_pass activity) 
	{
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		showResult((String) result);
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		return resetPassword((String[]) params);
	}

	protected void showResult(String message) 
	{
	}
	
	protected String resetPassword(String... params) 
	{
		activity.runOnUiThread(new ShowProgressRunnable(this));
		

		try 
		{	
			// Callers must pass five strings in this order: hp, sp, salted hash, new password,
			// email; passing fewer throws an index exception, which the catch below turns into the
			// error state.
			String hp = params[0];
			String sp = params[1];
			String saltedHash = params[2];
			String newPassword = params[3];
			String email = params[4];
			
			activity.httpClient = new DefaultHttpClient();	
			activity.requestPost = new HttpPost("http://" + activity.ipAddress + "/forgot_pass.php");
			
			activity.params = new ArrayList<NameValuePair>(2);
			activity.params.add(new BasicNameValuePair("password", saltedHash));
			activity.params.add(new BasicNameValuePair("hp", hp));
			activity.params.add(new BasicNameValuePair("sp", sp));
			activity.params.add(new BasicNameValuePair("new_pass", newPassword));
			activity.params.add(new BasicNameValuePair("email", email));
			
			activity.requestPost.setEntity(new UrlEncodedFormEntity(activity.params));
			 

			String response = activity.httpClient.execute(activity.requestPost, new BasicResponseHandler());
			if (response.trim().equalsIgnoreCase("1")) 
			{
				activity.runOnUiThread(new ShowResetToastRunnable(this));
				activity.finish();
				
			} 
			else
			{
				activity.runOnUiThread(new ShowErrorRunnable(this));
			}
		}
		catch(Exception e)
		{
			activity.runOnUiThread(new ShowErrorRunnable(this));
		}
		return "";	
		
    }

}
