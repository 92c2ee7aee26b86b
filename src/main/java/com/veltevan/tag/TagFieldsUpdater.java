/*
 * Writes three given strings into the tag fields, clearing each field before setting it. It is a
 * Runnable, so the writes happen on whichever thread runs it, and view updates belong on the UI
 * thread.
 */
package com.veltevan.tag;

class TagFieldsUpdater  implements Runnable
{
	final buy_insert_tags activity;
	private final String tagOne, tagTwo, tagThree;

	TagFieldsUpdater( buy_insert_tags activity, String tagOne, String tagTwo, String tagThree )
	{
		this.activity=activity;
		this.tagOne=tagOne;
		this.tagTwo=tagTwo;
		this.tagThree=tagThree;
	}
	public void run()
	{
		activity.tag1Edit.setText("");
		activity.tag1Edit.setText(tagOne);
		activity.tag2Edit.setText("");
		activity.tag2Edit.setText(tagTwo);
		activity.tag3Edit.setText("");
		activity.tag3Edit.setText(tagThree);
	}
}
