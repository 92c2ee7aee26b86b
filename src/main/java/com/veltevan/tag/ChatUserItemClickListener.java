/*
 * Click handler for the right drawer's user list. It reads the row's phone, name and picture path
 * and records the name as the last chatted user. It then replaces the chat root frame with a
 * Fragment_Chat given the name and picture path as arguments, and shows a toast with the phone.
 * Finally it moves the pager to index 3, closes the drawer and hides the keyboard.
 */
package com.veltevan.tag;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

class ChatUserItemClickListener implements AdapterView.OnItemClickListener {
	final userpage activity;

	ChatUserItemClickListener(userpage userPage) {
		this.activity = userPage;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {

		String chatuser_phnno, nick_name, pic_path;

		// chatuser_phnno is phone_number
		chatuser_phnno = ((TextView) view.findViewById(R.id.r_nav_drawer_phone))
				.getText().toString();

		// nick_name is name
		nick_name = ((TextView) view.findViewById(R.id.r_nav_drawer_name))
				.getText().toString();
		// All three text views must exist in the row; a missing one throws a NullPointerException
		// before anything is recorded.
		pic_path = ((TextView) view.findViewById(R.id.r_nav_drawer_picpath))
				.getText().toString();

		// The bundle carries the name under "id" and the picture path under "picpath" into the new
		// fragment.
		Bundle args = new Bundle();
		args.putString("id", nick_name);
		args.putString("picpath", pic_path);

		// ######## START TRACKING LAST MESSAGED USER

		Cursor last_chat_cur = null;
		try {
			activity.chatDb = new ChatDatabaseHelper(activity.getBaseContext(),
					activity.nickname.toLowerCase(),
					1);

			String select_query = "SELECT * FROM " + "tbl_last_chatuser";
			last_chat_cur = activity.chatDb.query(select_query);

			// Same one-row replacement as the chat list click: insert when empty, otherwise delete
			// the 'holder' row and insert the new name.
			if (last_chat_cur.getCount() == 0) {
				activity.chatDb = new ChatDatabaseHelper(
						activity.getBaseContext(), activity.nickname.toLowerCase(),
						1);
				String insertQuery = "INSERT INTO tbl_last_chatuser(holder,last_user) values ('holder','"
						+ nick_name.replace("'", "''") + "')";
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
				activity.chatDb.database.close();

				activity.chatDb = new ChatDatabaseHelper(
						activity.getBaseContext(), activity.nickname.toLowerCase(),
						1);
				String insertQuery = "INSERT INTO tbl_last_chatuser(holder,last_user) values ('holder','"
						+ nick_name.replace("'", "''") + "')";
				activity.chatDb.helper.getWritableDatabase();
				activity.chatDb.execute(insertQuery);
				last_chat_cur.close();
				activity.chatDb.database.close();
			}

		} catch (Exception e) {

			// This fallback insert sits outside any try. If it throws, the exception leaves
			// onItemClick and the fragment is not opened.
			activity.chatDb = new ChatDatabaseHelper(
					activity.getBaseContext(), activity.nickname.toLowerCase(),
					1);
			String insertQuery = "INSERT INTO tbl_last_chatuser(holder,last_user) values ('holder','"
					+ nick_name.replace("'", "''") + "')";
			activity.chatDb.helper.getWritableDatabase();
			activity.chatDb.execute(insertQuery);
			if (last_chat_cur != null)
				last_chat_cur.close();
			activity.chatDb.database.close();
		}

		// The cursor and database are closed again here whichever branch ran.
		if (last_chat_cur != null)
			last_chat_cur.close();
		activity.chatDb.database.close();

		// ######## END TRACKING LAST MESSAGED USER

		try {
			// The replacement goes on the back stack, so Back restores the frame's previous
			// fragment. A commit failure is swallowed and the steps below still run.
			FragmentTransaction ft = activity.getSupportFragmentManager()
					.beginTransaction();
			Fragment_Chat chat_frag = new Fragment_Chat();
			chat_frag.setArguments(args);
			ft.replace(R.id.chat_root_frame, chat_frag);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);
			ft.commit();
		} catch (Exception e) {
		}

		Toast.makeText(activity.getBaseContext(), chatuser_phnno + " selected",
				Toast.LENGTH_SHORT).show();

		// The pager switch happens after the fragment transaction has been committed.
		activity.pager.setCurrentItem(3);
		activity.drawerLayout.closeDrawer(activity.rightDrawerList);

		// The keyboard is hidden using the drawer layout's window token.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.drawerLayout
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
