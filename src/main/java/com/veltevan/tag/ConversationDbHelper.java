/*
 * SQLiteOpenHelper for the fixed table cdb_table, which keeps one row per message id together with
 * its sender, direction and ack state.
 */
package com.veltevan.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConversationDbHelper extends SQLiteOpenHelper {
  
	public ConversationDbHelper(Context context, String name,
			  SQLiteDatabase.CursorFactory factory, int version) {
			 super(context, name, factory, version);
			 }

			 // Called only once, first time the DB is created
			 @Override
			 public void onCreate(SQLiteDatabase db) {
			  // MSGID is the primary key, so a duplicate message id is rejected. Every column is
			  // not null.
			  String sqlQuery = 	"CREATE TABLE IF NOT EXISTS cdb_table (MSGID text primary key not null, " +
	   		  "timestamp text not null, nickname text not null, date text not null, " +
	   		  "name_of_conDB text not null, received_or_sent text not null, " +
	   		  "acked_or_not text not null, msg text not null); ";
			   db.execSQL(sqlQuery);
			 }

			 // Drops the table and creates it again on upgrade
			 @Override
			 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			  // Any version change deletes every stored message before the table is recreated.
			  db.execSQL("DROP TABLE IF EXISTS cdb_table");
			  onCreate(db);
			 }
			}
