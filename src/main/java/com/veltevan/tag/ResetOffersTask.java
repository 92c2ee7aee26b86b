/*
 * Asks the server, through view_all_offer_update_to_zero.php, to reset the offer update status for
 * the current user's nickname. The request runs in the background.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ResetOffersTask extends AsyncTask<String, Void, String>
{
    final view_all_offers page;

	ResetOffersTask(view_all_offers page)
	{
		this.page = page;
	}

	/**
	 * BasicResponseHandler throws for status codes of 300 and above. Every exception is swallowed
	 * and the method always returns null, so onResetResult always receives null.
	 */
	protected String doInBackground(String... params)
	{
		String response = null;

		try
		{
			// set offer update status
			page.httpClient = new DefaultHttpClient();
			// This task and LoadOffersTask both assign the page's httpClient and httpPost fields.
			page.httpPost = new HttpPost("http://" + page.ipAddress + "/view_all_offer_update_to_zero.php");
			page.resetParams =  new ArrayList<NameValuePair>(2);
			page.resetParams.add(new BasicNameValuePair("nickname", page.nickname));
			page.httpPost.setEntity(new UrlEncodedFormEntity(page.resetParams));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			response = page.httpClient.execute(page.httpPost, responseHandler);
		}
		catch (ConnectTimeoutException e)
		{
		}
		catch (SocketTimeoutException e)
		{
		}
		catch (Exception e)
		{
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		onResetResult(result);
	}
	
	/**
	 * An empty hook, called from onPostExecute on the UI thread.
	 */
	protected void onResetResult(String result)
	{
	}
}
