package com.veltevan.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatListDbHelper extends SQLiteOpenHelper {
	  
	public ChatListDbHelper(Context context, String name,
			  SQLiteDatabase.CursorFactory factory, int version) {
			 super(context, name, factory, version);
			 }

			 // Called only once, first time the DB is created
			 @Override
			 public void onCreate(SQLiteDatabase db) {
			  // SQLite assigns priKey and never reuses it. product_id, picture_path and new_msg
			  // may be null. nn compares without case: a partner's id comes capitalised from the
			  // server's nickname or the chat list and lower-cased from the chat server.
			  String sqlQuery = 	"create table tbl_chatList (priKey integer primary key autoincrement, " +
	   		  "time text not null, msg text not null, date text not null, nn text not null collate nocase, " +
	   		  "product_id text, picture_path text, new_msg text ); ";
			      
			   db.execSQL(sqlQuery);
			 }

			 // Drops the table and creates it again on upgrade
			 @Override
			 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			  // Every stored row is lost whenever the version rises.
			  db.execSQL("DROP TABLE IF EXISTS tbl_chatList");
			  onCreate(db);
			 }
			}
