package com.veltevan.tag;

import android.widget.CompoundButton;

class LimitSearchCheckListener2 implements CompoundButton.OnCheckedChangeListener {

	final MapToggleClickListener2 listener;

	LimitSearchCheckListener2(MapToggleClickListener2 maptoggleclicklistener1) {
		listener = maptoggleclicklistener1;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if(flag) {
			//flag to indicate that the circle is drawn
			listener.activity.circleDrawn = 1;
			listener.activity.setupMap();
		}
		if(!flag) {
			//reset the circle flag
			listener.activity.circleDrawn = 0;
			listener.activity.setupMap();
		}


	}
}
