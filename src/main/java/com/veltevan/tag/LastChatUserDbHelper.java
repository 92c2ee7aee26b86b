package com.veltevan.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LastChatUserDbHelper extends SQLiteOpenHelper {
	  
	public LastChatUserDbHelper(Context context, String name,
			  SQLiteDatabase.CursorFactory factory, int version) {
			 super(context, name, factory, version);
			 }

			 // Called only once, first time the DB is created
			 @Override
			 public void onCreate(SQLiteDatabase db) {
			  // SQLite generates priKey; holder and last_user are required.
			  String sqlQuery = 	"create table tbl_last_chatuser (priKey integer primary key autoincrement, " +
	   		  "holder text not null, last_user text not null); ";
			  
			   db.execSQL(sqlQuery);
			 }

			 // Drops the table and creates it again on upgrade
			 @Override
			 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			  // Every stored row is lost whenever the version rises.
			  db.execSQL("DROP TABLE IF EXISTS tbl_last_chatuser");
			  onCreate(db);
			 }
			}
