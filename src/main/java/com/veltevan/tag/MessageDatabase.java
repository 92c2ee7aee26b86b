package com.veltevan.tag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MessageDatabase {
  ConversationDbHelper helper;
  SQLiteDatabase database;
  
  /**
   * Opens the database at once, creating cdb_table on first use. Example: name "u1" gives
   * "u1_CDB".
   */
  public MessageDatabase(Context context, String name, int version){
	  helper = new ConversationDbHelper(context, name + "_CDB", null, version);
	  database = helper.getWritableDatabase();
  }
  
  //for non-select
  public void execute(String query){
	  try{
		  // Each call reuses the open handle (reopening it if a caller closed it), so a cursor
		  // from an earlier query stays readable. Errors are printed and swallowed.
		  database = helper.getWritableDatabase();
		  database.execSQL(query); 
		  
	  }catch (Exception e){
		  System.out.println("DATABASE ERROR on CDB " + e);
	  }
  }
  
  //for select
  public Cursor query(String query){
	  Cursor cursor = null;
	  try{
		  database = helper.getWritableDatabase();
		  cursor = database.rawQuery(query, null);
	  }catch (Exception e){
		  System.out.println("DATABASE ERROR on CDB " + e);
	  }
	  // Null when the query failed.
	  return cursor;
  }

}
