/*
 * Click handler for the chat list. Outside action mode, it reads the clicked row's name and
 * picture path and stores that name as the single row of tbl_last_chatuser. It then resets the
 * row's new_msg to '0' in tbl_chatList and opens the chat through loadChatFragment. Inside action
 * mode, it passes the row to onListItemSelect to toggle its selection.
 */
package com.veltevan.tag;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ChatListItemClickListener implements AdapterView.OnItemClickListener {
	final userpage activity;


	ChatListItemClickListener(userpage activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {

		String _nname = null, _picpath = null;
		View v;

		// actionMode is non-null only while the contextual delete mode is open.
		if (activity.actionMode == null) {
			try {
				v = view;
				_nname = ((TextView) v.findViewById(R.id.chatlist_name))
						.getText().toString();
				_picpath = ((TextView) v
						.findViewById(R.id.tv_picpath_listview_nav_drawer))
						.getText().toString();

			} catch (Exception exc) {
				// If either text view is missing from the row, the click is ignored.
				return;
			}

			// ######## START TRACKING LAST MESSAGED USER
			try {
				// A construction failure is swallowed, and the query below then runs on whatever
				// chatDb already held.
				activity.chatDb = new ChatDatabaseHelper(
						activity.getBaseContext(), activity.nickname.toLowerCase(),
						1);

			} catch (Exception e) {
			}
			String select_msg = "SELECT * FROM " + "tbl_last_chatuser";
			Cursor last_chat_cur = activity.chatDb.query(select_msg);
			try {
				// The table keeps one 'holder' row. An empty table gets an insert; a non-empty one
				// has the holder row deleted and re-inserted. Either way, the latest clicked name
				// replaces the previous one.
				if (last_chat_cur.getCount() == 0) {
					activity.chatDb = new ChatDatabaseHelper(
							activity.getBaseContext(), activity.nickname.toLowerCase(),
							1);
					String insertQuery = "INSERT INTO tbl_last_chatuser(holder,last_user) values ('holder','"
							+ _nname.replace("'", "''") + "')";
					activity.chatDb.helper.getWritableDatabase();
					activity.chatDb.execute(insertQuery);

					last_chat_cur.close();
					activity.chatDb.database.close();
				} else if (last_chat_cur.getCount() > 0) {
					activity.chatDb = new ChatDatabaseHelper(
							activity.getBaseContext(), activity.nickname.toLowerCase(),
							1);
					activity.chatDb.helper.getWritableDatabase();
					String deleteQuery = "DELETE FROM tbl_last_chatuser WHERE holder = 'holder'";
					activity.chatDb.execute(deleteQuery);

					last_chat_cur.close();
					activity.chatDb.database.close();

					activity.chatDb = new ChatDatabaseHelper(
							activity.getBaseContext(), activity.nickname.toLowerCase(),
							1);
					String insertQuery = "INSERT INTO tbl_last_chatuser(holder,last_user) values ('holder','"
							+ _nname.replace("'", "''") + "')";
					activity.chatDb.helper.getWritableDatabase();
					activity.chatDb.execute(insertQuery);

					last_chat_cur.close();
					activity.chatDb.database.close();
				}

				last_chat_cur.close();
				activity.chatDb.database.close();

			} catch (Exception e) {
				// If anything above throws, for example getCount on a null cursor, the insert is
				// tried once more and any further failure is swallowed.
				try {

					activity.chatDb = new ChatDatabaseHelper(
							activity.getBaseContext(), activity.nickname.toLowerCase(),
							1);
					String insertQuery = "INSERT INTO tbl_last_chatuser(holder,last_user) values ('holder','"
							+ _nname.replace("'", "''") + "')";
					activity.chatDb.helper.getWritableDatabase();
					activity.chatDb.execute(insertQuery);

					last_chat_cur.close();
					activity.chatDb.database.close();
				} catch (Exception e2) {
				}
			}

			// These closes run on every path that reaches this point, whichever branch ran above.
			if (last_chat_cur != null)
				last_chat_cur.close();
			activity.chatDb.database.close();
			// ######### REMOVE NOTIFICATION FROM DB
			try {
				activity.chatListDb = new ChatListDatabase(
						activity.getBaseContext(), activity.nickname.toLowerCase(),
						1);
				// Setting new_msg to '0' clears the row's new-message flag. Quotes in the name are
				// doubled, as in the inserts above.
				String query = "UPDATE tbl_chatList SET new_msg = '0' WHERE nn = '"
						+ _nname.replace("'", "''") + "'";
				activity.chatListDb.execute(query);
				activity.chatListDb.database.close();

			} catch (Exception e) {
			}

			// ######## END TRACKING LAST MESSAGED USER

			activity.loadChatFragment(_nname, _picpath);

		} else {
			// add or remove selection for current list item
			_nname = null;
			try {

				v = view;
				// If the lookup fails, _nname stays null and is passed on as null.
				_nname = ((TextView) v.findViewById(R.id.chatlist_name))
						.getText().toString();

			} catch (Exception exc) {
			}
			// Positions are shifted down by one: pos 3 gives selectedPosition 2. For pos 0 the
			// previous selectedPosition is reused unchanged.
			if (pos > 0) {
				activity.selectedPosition = pos - 1;
			}

			activity.onListItemSelect(activity.selectedPosition, _nname);
		}

	}
}
