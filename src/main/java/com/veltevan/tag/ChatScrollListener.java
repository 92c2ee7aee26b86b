/*
 * Scroll listener for the chat list that holds the chat fragment; both callbacks are empty, so
 * scrolling triggers nothing.
 */
package com.veltevan.tag;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
	final Fragment_Chat fragmentChat;

	ChatScrollListener(Fragment_Chat fragment) {

		fragmentChat = fragment;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
