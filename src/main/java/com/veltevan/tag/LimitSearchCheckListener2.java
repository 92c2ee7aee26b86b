package com.veltevan.tag;

import android.widget.CompoundButton;

class LimitSearchCheckListener2 implements CompoundButton.OnCheckedChangeListener {

	final MapToggleClickListener2 listener;

	LimitSearchCheckListener2(MapToggleClickListener2 toggleListener) {
		listener = toggleListener;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			//flag to indicate that the circle is drawn
			listener.activity.circleDrawn = 1;
			listener.activity.setupMap();
		}
		if(!isChecked) {
			//reset the circle flag
			listener.activity.circleDrawn = 0;
			listener.activity.setupMap();
		}


	}
}
