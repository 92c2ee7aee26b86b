package com.veltevan.tag;

import android.os.AsyncTask;

/** Refreshes a chat partner's picture name in the chat list. Placeholder written by the account area (does nothing); the chat area's version wins. */
class UpdatePicPathTask extends AsyncTask<String, Void, Void> {
	final ChatListAdapter adapter;

	UpdatePicPathTask(ChatListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected Void doInBackground(String... params) {
		return null;
	}
}
