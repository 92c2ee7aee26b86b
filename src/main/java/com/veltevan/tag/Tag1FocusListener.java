package com.veltevan.tag;

import android.view.View;

class Tag1FocusListener implements View.OnFocusChangeListener
{
	final buy_insert_tags activity;

	Tag1FocusListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	/**
	 * When focus changes, keeps only ASCII letters and digits in the first tag. Results of one
	 * character or less are cleared.
	 */
	@Override
	public void onFocusChange( View v, boolean hasFocus )
	{
		String modString=activity.tag1Edit.getText().toString();
		modString=modString.replace(" ", "");
		modString=modString.replaceAll("[^a-zA-Z0-9]", "");
		modString=modString.replace(".", "");
		activity.tag1Edit.setText("");
		if( modString.length()>1 )
		{
			activity.tag1Edit.setText(modString);
		}
		else
		{
			activity.tag1Edit.setText("");
		}
	}
}
