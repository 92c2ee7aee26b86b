package com.veltevan.tag;

import android.text.TextUtils;

import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;

class SearchQueryListener3 implements OnQueryTextListener {

	final userpage userPage;
	
	SearchQueryListener3(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	public boolean onQueryTextChange(String arg0) {

		if (TextUtils.isEmpty(arg0)) {
			userPage.loadChatList();
		} else {
			userPage.chatAdapter.getFilter().filter(arg0);
		}

		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String arg0) {
		return false;
	}
}
