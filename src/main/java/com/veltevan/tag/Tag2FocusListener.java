package com.veltevan.tag;

import android.view.View;

class Tag2FocusListener implements View.OnFocusChangeListener
{
	final buy_insert_tags activity;

	Tag2FocusListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	/**
	 * When focus changes, keeps only ASCII letters and digits in the second tag. Results of one
	 * character or less are cleared.
	 */
	@Override
	public void onFocusChange( View v, boolean hasFocus )
	{
		String modString=activity.tag2Edit.getText().toString();
		modString=modString.replace(" ", "");
		modString=modString.replaceAll("[^a-zA-Z0-9]", "");
		modString=modString.replace(".", "");
		activity.tag2Edit.setText("");
		if( modString.length()>1 )
		{
			activity.tag2Edit.setText(modString);
		}
		else
		{
			activity.tag2Edit.setText("");
		}
	}
}
