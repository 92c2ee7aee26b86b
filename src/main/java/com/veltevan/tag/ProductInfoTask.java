/*
 * Fetches product details for the current product and buyer nickname from the server's
 * product-info script on a background thread. doInBackground returns the raw reply, or the default
 * "0, , , , " if an exception occurs, in which case ProductInfoErrorRunnable is also queued. On
 * the UI thread, onPostExecute only hides the activity's progress bar, whether the request
 * succeeded or failed.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

//background activity
	class ProductInfoTask extends AsyncTask<String,Void,String> {

		@Override
		    protected String doInBackground(String... theParams) {
				// The default is five comma-separated fields with a leading "0", so a string of
				// that shape comes back even when no reply was read.
				String responseString = "0, , , , ";
				// execute must be given at least one argument, or this line throws before the try
				// block.
				String requestParam = theParams[0];
				
		    	//HttpPost
		    	try {
					activity.httpClient = new DefaultHttpClient();
					activity.httpPost = new HttpPost("http://" + activity.ipAddress+ "/view_product_info.php");
					activity.requestParams = new ArrayList<NameValuePair>(2);
					activity.requestParams.add(new BasicNameValuePair("product_id", activity.productId));
					activity.requestParams.add(new BasicNameValuePair("buyer_nn", activity.nickName));
					activity.httpPost.setEntity(new UrlEncodedFormEntity(activity.requestParams));
		        	 // Execute HTTP Post Request
					BasicResponseHandler responseHandler = new BasicResponseHandler();
					responseString = activity.httpClient.execute(activity.httpPost, responseHandler);
					
				}
				catch (Exception e) {
					//if there is an error
					activity.runOnUiThread(new ProductInfoErrorRunnable(this));
					// Resetting the value covers an exception thrown after responseString was
					// assigned.
					responseString = "0, , , , ";
				}
		    	
		    	return responseString;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	hideLoadingIndicator(result);
	    }

	    protected void hideLoadingIndicator(String result)
		{
	    	// GONE removes the bar from the layout entirely, rather than just making it invisible.
	    	activity.progressBar.setVisibility(View.GONE);
		}
		final view_product activity;
		
		ProductInfoTask(view_product activity){
			this.activity = activity;
		}
	}
