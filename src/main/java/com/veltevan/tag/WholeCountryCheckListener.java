/*
 * Records the whole-country checkbox on the activity as "1" or "0". Checking also sets searchType
 * to 1, while unchecking leaves searchType unchanged.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class WholeCountryCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final MapToggleClickListener owner;

	WholeCountryCheckListener( MapToggleClickListener  owner )
	{
		this.owner=owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			owner.activity.searchWholeCountry="1";
			owner.activity.searchType=1;
		}
		if(!isChecked)
		{
			owner.activity.searchWholeCountry="0";
		}        	 
	}
}
