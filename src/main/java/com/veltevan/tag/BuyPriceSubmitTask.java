/*
 * Sends the user's buy price for the current product to the server's buy-insert script on a
 * background thread and reduces the reply to a code. The code is "1" when the trimmed reply equals
 * "inserted" (ignoring case), and "0" otherwise. On the UI thread, showBuyPriceResult labels the
 * button "Submitted!" and locks the price field for "1", and for "0" re-enables the button and
 * shows an error toast. On an exception, BuyPriceSubmitErrorRunnable is queued first and "0" is
 * still returned.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

//Background activity
class BuyPriceSubmitTask extends AsyncTask<String,Void,String> {

	@Override
	    protected String doInBackground(String... theParams) {
			String returnCode = "0";
			// The price text must be passed as the first argument to execute. If no argument is
			// given, this line throws before the try block and the error is not caught here.
			String buyprice = theParams[0];
	    	//HttpPost
	    	try {
				activity.httpClient = new DefaultHttpClient();
				activity.httpPost = new HttpPost("http://" + activity.ipAddress+ "/product_buy_insert.php");
				activity.requestParams = new ArrayList<NameValuePair>(2);
				activity.requestParams.add(new BasicNameValuePair("buyer_nn", activity.nickName));
				activity.requestParams.add(new BasicNameValuePair("price", buyprice));
				activity.requestParams.add(new BasicNameValuePair("deleted","0"));
				activity.requestParams.add(new BasicNameValuePair("product_id", activity.productId));
				activity.httpPost.setEntity(new UrlEncodedFormEntity(activity.requestParams));
	        	 // Execute HTTP Post Request
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				final String response = activity.httpClient.execute(activity.httpPost, responseHandler);
				if (response.toString().trim().equalsIgnoreCase("inserted")) {
					returnCode = "1";
				}
			}
			catch (Exception e) {
				//if there is an error
				activity.runOnUiThread(new BuyPriceSubmitErrorRunnable(this));
				// Forcing "0" here keeps the result "0" even if the exception came after a partial
				// success.
				returnCode = "0";
			}
	    	
	    	return returnCode;
    }

    @Override
    protected void onPostExecute(String result) {
    	showBuyPriceResult(result);
    }

    protected void showBuyPriceResult(String result)
	{
    	// returnCode only ever holds "1" or "0", so exactly one of these two branches runs.
    	if(result.equalsIgnoreCase("1")){
    		activity.submitPriceButton.setText("Submitted!");
    		// The price field is disabled so the user cannot submit a second price from this
    		// screen.
    		activity.buyPriceEdit.setEnabled(false);
    	}
    	if(result.equalsIgnoreCase("0")){
    		activity.submitPriceButton.setEnabled(true);
    		Toast.makeText(activity, "Error, try again!", Toast.LENGTH_SHORT).show();
    	}
	}
	final view_product activity;
	
	BuyPriceSubmitTask(view_product activity){
		this.activity = activity;
	}
}
