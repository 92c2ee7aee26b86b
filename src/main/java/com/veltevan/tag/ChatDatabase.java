package com.veltevan.tag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** One conversation's messages (over ChatMessageDbHelper). Placeholder written by the account area; the chat area's version wins. */
public class ChatDatabase {
	ChatMessageDbHelper helper;
	SQLiteDatabase database;

	public ChatDatabase(Context context, String name, String tableName, int version) {
		helper = new ChatMessageDbHelper(context, name + "_conv_DB", null, version);
		helper.setTableName(tableName);
		database = helper.getWritableDatabase();
	}

	public void execute(String query) {
		try {
			if (database.isOpen())
				database.close();
			database = helper.getWritableDatabase();
			database.execSQL(query);
		} catch (Exception e) {
			System.out.println("DATABASE ERROR " + e);
		}
	}

	public Cursor query(String query) {
		Cursor cursor = null;
		try {
			if (database.isOpen())
				database.close();
			database = helper.getWritableDatabase();
			cursor = database.rawQuery(query, null);
		} catch (Exception e) {
			System.out.println("DATABASE ERROR " + e);
		}
		return cursor;
	}
}
