/*
 * Handles a long press on a chat list row by reading the row's name text and passing it, with the
 * row's position minus one, to the owning page's onListItemSelect, consuming the event.
 */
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
		String nickname = null;

		// If the row has no name view or the cast fails, nickname stays null and is still passed
		// on.
		try {
			TextView nameView = (TextView) view.findViewById(R.id.chatlist_name);
			nickname = nameView.getText().toString();
		} catch (Exception error) {
		}

		// Position 0 is never selected; position 3 becomes selectedPosition 2.
		if (position > 0) {
				userPage.selectedPosition = position - 1;
				userPage.onListItemSelect(userPage.selectedPosition, nickname);
		}

		return true;
	}

}
