package com.veltevan.tag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.TextView;

class ChatListItemLongClickListener implements OnItemLongClickListener {

	final userpage userPage;
	
	ChatListItemLongClickListener(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		String productName = null;

		try {
			TextView productView = (TextView) view.findViewById(R.id.chatlist_name);
			productName = productView.getText().toString();
		} catch (Exception error) {
		}

		if (position > 0) {
				userPage.selectedPosition = position - 1;
				userPage.onListItemSelect(userPage.selectedPosition, productName);
		}

		return true;
	}

}
