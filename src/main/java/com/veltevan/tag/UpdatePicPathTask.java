package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asks get_picpath.php for a chat partner's current picture and stores it in that partner's
 * tbl_chatList row, so the list shows it next time it loads. It sends no "refresh_chatList": every
 * row's getView starts this task.
 */
class UpdatePicPathTask extends AsyncTask<String, Void, String> {
	final ChatListAdapter owner;

	UpdatePicPathTask(ChatListAdapter owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String nickname = params[0];
			owner.httpClient = new DefaultHttpClient();
			owner.httpPost = new HttpPost("http://" + owner.ipAddress + "/get_picpath.php");
			owner.params = new ArrayList(2);
			owner.params.add(new BasicNameValuePair("nickname", nickname));
			owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.params));
			String response = owner.httpClient.execute(owner.httpPost, new BasicResponseHandler()).trim();
			if (!response.isEmpty() && !response.equalsIgnoreCase("error")) {
				owner.chatListDb = new ChatListDatabase(owner.context, owner.userName.toLowerCase(), 1);
				owner.chatListDb.database.execSQL("UPDATE tbl_chatList SET picture_path = ? WHERE nn = ?",
						new Object[]{response, nickname});
				owner.chatListDb.database.close();
			}
			return response;
		} catch (Exception e) {
		}
		return null;
	}
}
