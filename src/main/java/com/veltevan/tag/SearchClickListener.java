/*
 * Search button handler. It compacts the three tag fields so filled ones come first, blanks tags
 * shorter than two characters with a hint, and starts a thread running the activity's insertTags.
 * The search starts only if at least one tag still has two or more characters and the network is
 * available.
 */
package com.veltevan.tag;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
	final buy_insert_tags activity;

	SearchClickListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void onClick(View v)
	{
		// With all three fields empty, nothing is shifted or searched; only the first field's hint
		// changes.
		if(activity.tag1Edit.getText().toString().isEmpty() &&
				activity.tag2Edit.getText().toString().isEmpty() &&
				activity.tag3Edit.getText().toString().isEmpty())
		{
			activity.tag1Edit.setHint("Please enter tags!");
		}
		else
		{
			// The shift cases run in sequence and each re-reads the fields, so an earlier shift
			// decides which later case can match. E.g. a lone tag3 moves to tag1, and then no
			// other case fires.
			if(!activity.tag3Edit.getText().toString().isEmpty() &&
					activity.tag2Edit.getText().toString().isEmpty() &&
					activity.tag1Edit.getText().toString().isEmpty()){
				//shift and order tags		  
				String new3=activity.tag3Edit.getText().toString().trim();
				// A trimmed tag of one character or less becomes empty, e.g. " a " trims to "a"
				// and is dropped.
				if(new3.length()>1){} else{new3="";}      	    		
				activity.tag1Edit.setText(new3);
				activity.tag3Edit.setText("");
			}


			if(!activity.tag2Edit.getText().toString().isEmpty() &&
					activity.tag3Edit.getText().toString().isEmpty() &&
					activity.tag1Edit.getText().toString().isEmpty()){
				//shift and order tags		  
				String new2=activity.tag2Edit.getText().toString().trim();
				if(new2.length()>1){} else{new2="";}      	    		
				activity.tag1Edit.setText(new2);
				activity.tag2Edit.setText("");
			}

			// E.g. tag2 "red" and tag3 "car" with tag1 empty become tag1 "red" and tag2 "car".
			if(!activity.tag3Edit.getText().toString().isEmpty() &&
					!activity.tag2Edit.getText().toString().isEmpty() &&
					activity.tag1Edit.getText().toString().isEmpty()){
				//shift and order tags		  
				String new3=activity.tag3Edit.getText().toString().trim();
				String new2=activity.tag2Edit.getText().toString().trim();
				if(new3.length()>1){} else{new3="";}  
				if(new2.length()>1){} else{new2="";}  

				activity.tag1Edit.setText(new2);
				activity.tag2Edit.setText(new3);
				activity.tag3Edit.setText("");
			}

			// Closes the gap when only the middle field is empty.
			if(!activity.tag3Edit.getText().toString().isEmpty() &&
					activity.tag2Edit.getText().toString().isEmpty() &&
					!activity.tag1Edit.getText().toString().isEmpty()){
				//shift and order tags		  
				String new3=activity.tag3Edit.getText().toString().trim();
				if(new3.length()>1){} else{new3="";}      	    		
				activity.tag2Edit.setText(new3);
				activity.tag3Edit.setText("");
			}    	

			activity.readTagInputs();
			String tag1=activity.tag1Edit.getText().toString().trim();
			String tag2=activity.tag2Edit.getText().toString().trim();
			String tag3=activity.tag3Edit.getText().toString().trim();
			int tag1Char=tag1.length();
			int tag2Char=tag2.length();
			int tag3Char=tag3.length();
			// Each short field is blanked on its own; the search still proceeds if any other tag
			// qualifies.
			if(tag1Char<2)
			{

				activity.tag1Edit.setText("");
				activity.tag1Edit.setHint("Please input more than 1 letter");
			}
			if(tag2Char<2)
			{

				activity.tag2Edit.setText("");
				activity.tag2Edit.setHint("Please input more than 1 letter");
			}
			if(tag3Char<2)
			{

				activity.tag3Edit.setText("");
				activity.tag3Edit.setHint("Please input more than 1 letter");
			}
			// The non-short-circuit | evaluates all three comparisons, with the same result as ||.
			if(tag1Char>=2 | tag2Char>=2|tag3Char>=2   )
			{
				// Without a network the tap ends here with no message.
				if((activity.isNetworkAvailable()))
				{
					// The thread handle is kept on the activity, and insertTags runs off the UI
					// thread.
					activity.searchThread=new Thread( new SearchThread( this ) );
					activity.searchThread.start();
				}
			}
		}  
	}
}
