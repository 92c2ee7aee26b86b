/*
 * Looks up chat details for the current product from the server's chat-info script and, unless the
 * trimmed reply is "error", returns them to the caller of view_product. The reply is split on
 * commas into a nickname and a picture path, both stored on the activity and put trimmed into a
 * result Intent. The activity is then finished with result code 2. Timeouts and other exceptions
 * queue the matching Chat runnable. onPostExecute re-enables the chat image whatever happened.
 */
package com.veltevan.tag;

import android.content.Intent;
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

class ChatInfoTask extends AsyncTask<String, Void, String> {

	@Override
	    protected String doInBackground(String... theParams) {
	    	
	    	//HttpPost
	    	try {
				activity.httpClient = new DefaultHttpClient();
				activity.httpPost = new HttpPost("http://" + activity.ipAddress+ "/get_chat_info.php");
				activity.requestParams = new ArrayList<NameValuePair>(2);
				activity.requestParams.add(new BasicNameValuePair("product_id", activity.productId));
				activity.httpPost.setEntity(new UrlEncodedFormEntity(activity.requestParams));
	        	 // Execute HTTP Post Request
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				final String response = activity.httpClient.execute(activity.httpPost, responseHandler);
				// An "error" reply simply falls through, so the activity stays open and only
				// onPostExecute's re-enable runs.
				if (!response.toString().trim().equalsIgnoreCase("error")){
					// response is "nickname,picpath"
					String[] responseArray = response.split(",");
					activity.chatNickname = responseArray[0];
					activity.chatPicPath = responseArray[1];
					Intent result = new Intent();
					result.putExtra("value", "2");
					result.putExtra("nickname", activity.chatNickname.trim());
					result.putExtra("picpath", activity.chatPicPath.trim());
					System.out.println("nickname CHAT:"+activity.nickName);
					System.out.println("picpath CHAT:"+activity.chatPicPath);
					// The caller receives result code 2 together with the Intent's "value",
					// "nickname" and "picpath" extras.
					activity.setResult(2, result);
					activity.finish();
				}
					
			}
			catch (ConnectTimeoutException cte) {
				activity.runOnUiThread(new ChatConnectTimeoutRunnable(this));
			}
			catch (SocketTimeoutException ste) {
				activity.runOnUiThread(new ChatSocketTimeoutRunnable(this));
			}
			catch (Exception e) {
				//handling not found exception as well
				activity.runOnUiThread(new ChatErrorRunnable(this));
			}
	    	
	    	return null;
    }

    @Override
    protected void onPostExecute(String result) {
    	enableChatButton(result);
    }

    /**
     * Runs on the UI thread after doInBackground; result is null on every path, and the image is
     * re-enabled regardless of outcome.
     */
    protected void enableChatButton(String result)
	{
    	activity.chatImageView.setEnabled(true);
	}
	final view_product activity;
	
	ChatInfoTask(view_product activity){
		this.activity = activity;
	}
}
