/*
 * Sets the activity's circle-drawing mode from the limit-search checkbox, 1 when checked and 0
 * when not, and calls initMap after either change.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class LimitSearchCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final MapToggleClickListener owner;

	LimitSearchCheckListener( MapToggleClickListener owner )
	{
		this.owner=owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			owner.activity.drawCircleMode=1;
			owner.activity.initMap();
		}
		if(!isChecked)
		{
			owner.activity.drawCircleMode=0;
			owner.activity.initMap();
		}
	}
}
