/*
 * On every focus change of the watched view, gained or lost, strips the third tag field down to
 * ASCII letters and digits. The result is kept only if it has two or more characters.
 */
package com.veltevan.tag;

import android.view.View;

class TagFocusListener implements View.OnFocusChangeListener
{
	final buy_insert_tags activity;

	TagFocusListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void onFocusChange( View v, boolean hasFocus )
	{
		String modString=activity.tag3Edit.getText().toString();
		modString=modString.replace(" ", "");
		// E.g. "ab-c d." becomes "abcd", while "x!" reduces to "x" and is cleared.
		modString=modString.replaceAll("[^a-zA-Z0-9]", "");
		modString=modString.replace(".", "");
		activity.tag3Edit.setText("");
		if( modString.length()>1 )
		{
			activity.tag3Edit.setText(modString);
		}
		else
		{
			activity.tag3Edit.setText("");
		}
	}
}
