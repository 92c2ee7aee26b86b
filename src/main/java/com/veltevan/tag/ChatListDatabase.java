package com.veltevan.tag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ChatListDatabase {

	ChatListDbHelper helper;
	SQLiteDatabase database;

	/**
	 * Opens at once, creating tbl_chatList on first use. Example: name "u1" gives
	 * "u1_chatList_DB".
	 */
	public ChatListDatabase(Context context, String name, int version) {

		helper = new ChatListDbHelper(context, name + "_chatList_DB", null,
				version);
		database = helper.getWritableDatabase();
	}

	// for non-select
	public void execute(String query) {
		try {
			// Each call reuses the open handle (reopening it if a caller closed it), so a cursor
			// from an earlier query stays readable. Errors are printed and swallowed.
			database = helper.getWritableDatabase();
			database.execSQL(query);

		} catch (Exception e) {
			System.out.println("DATABASE ERROR " + e);
		}
	}

	// for select
	public Cursor query(String query) {
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery(query, null);
		} catch (Exception e) {
			System.out.println("DATABASE ERROR " + e);
		}
		// Null when the query failed.
		return cursor;
	}

}
