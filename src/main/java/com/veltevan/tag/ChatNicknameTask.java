/*
 * Posts the chat fragment's nickname and the chat partner's id to chat_gcm.php on the server at chatFragment.ipAddress from
 * a background thread. sendNickname keeps the client, request and form parameters in the
 * fragment's own fields rather than in locals, so they are shared with the fragment and replaced
 * on every run. The result is always "0" whether or not the post succeeded, and onPostExecute
 * hands it to onNicknameSent on the UI thread.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ChatNicknameTask extends AsyncTask<Object, Void, Object> {
	final Fragment_Chat chatFragment;

	ChatNicknameTask(Fragment_Chat fragment) {
		this.chatFragment = fragment;
	}

	protected String sendNickname(String... params) {
        try
        {
            chatFragment.httpClient = new DefaultHttpClient();
            chatFragment.httpPost = new HttpPost("http://" + chatFragment.ipAddress +"/chat_gcm.php");
            chatFragment.params = new ArrayList<NameValuePair>(2);
            chatFragment.params.add(new BasicNameValuePair("nickname", chatFragment.nickname));
            chatFragment.params.add(new BasicNameValuePair("partner", chatFragment.chatId));
            chatFragment.httpPost.setEntity(new UrlEncodedFormEntity(chatFragment.params));
            // BasicResponseHandler throws for a status of 300 or above, so a server error ends in
            // the same catch as a network failure.
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = chatFragment.httpClient.execute(chatFragment.httpPost, responseHandler);
        }
        catch (Exception e)
        {
        }
        
		return "0";
	
	}

	protected void onNicknameSent(String result) {
		
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendNickname();
	}

	@Override
	protected void onPostExecute(Object result) {
		onNicknameSent((String) result);
	}
}
