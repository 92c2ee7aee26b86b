/*
 * Adds the current product to the user's favourites on a background thread and reports the outcome
 * by posting a Runnable to the UI thread. The nickname, product id and deleted flag "0" are posted
 * as a form to the server's favourite-insert script. A reply of "inserted" runs
 * AddFavouriteSuccessRunnable, any other reply runs AddFavouriteFailureRunnable, each timeout type
 * shows a timeout toast, and any other exception runs AddFavouriteErrorRunnable. The client,
 * request and parameter list are stored in fields of the shared view_product activity, which the
 * other tasks here also overwrite.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

//background activity
class AddFavouriteTask extends AsyncTask<Void, Void, Void> {
	
	@Override
	    protected Void doInBackground(Void... voids) {
	    	
	    	//HttpPost
	    	try {
				// A new client is built on every run, so no connection state carries over from an
				// earlier task.
				activity.httpClient = new DefaultHttpClient();
				activity.httpPost = new HttpPost("http://" + activity.ipAddress+ "/user_fav_insertion.php");
				activity.requestParams = new ArrayList<NameValuePair>(2);
				activity.requestParams.add(new BasicNameValuePair("nickname", activity.nickName));
				activity.requestParams.add(new BasicNameValuePair("product_id", activity.productId));
				activity.requestParams.add(new BasicNameValuePair("deleted","0"));
				activity.httpPost.setEntity(new UrlEncodedFormEntity(activity.requestParams));
	        	 // Execute HTTP Post Request
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				final String response = activity.httpClient.execute(activity.httpPost, responseHandler);
				// The reply is trimmed and compared without regard to case, so "Inserted\n" still
				// counts as success.
				if (response.toString().trim().equalsIgnoreCase("inserted")) {
					activity.runOnUiThread(new AddFavouriteSuccessRunnable(this));
				}
				else{
					//if there is an error
					activity.runOnUiThread(new AddFavouriteFailureRunnable(this));
				}
				
			}
			catch (ConnectTimeoutException cte) {
				// The two timeout branches differ only in the trailing "!" of the toast text.
				activity.runOnUiThread(new TagTimeoutToastRunnable(activity, "Connection to Tag timed out!"));
			}
			catch (SocketTimeoutException ste) {
				activity.runOnUiThread(new TagTimeoutToastRunnable(activity, "Connection to Tag timed out"));
			}
			catch (Exception e) {
				//handling not found exception as well
				activity.runOnUiThread(new AddFavouriteErrorRunnable(this));
			}
	    	
	    	// There is nothing to return, because all feedback has already been queued with
	    	// runOnUiThread.
	    	return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    	// onPostExecute does no UI work of its own; refreshFavouriteResult only calls the base
    	// implementation.
    	refreshFavouriteResult(result);
    }

    protected void refreshFavouriteResult(Void result)
	{
    	super.onPostExecute(result);
	}
    
    @Override
    protected void onCancelled() {
        
    }
	final view_product activity;
	
	AddFavouriteTask(view_product activity){
		this.activity = activity;
	}
}
