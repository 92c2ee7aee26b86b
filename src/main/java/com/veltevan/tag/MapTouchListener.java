/*
 * Touch handler on the overlay above the map. It stops the enclosing ScrollView from intercepting
 * while a finger is down or moving, and lets it intercept again on release.
 */
package com.veltevan.tag;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class MapTouchListener implements View.OnTouchListener
{
	final MapToggleClickListener toggleListener;
	private final ScrollView scrollView;

	MapTouchListener( MapToggleClickListener toggleListener, ScrollView scrollView )
	{
		this.toggleListener=toggleListener;
		this.scrollView=scrollView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{

		boolean blnAllowTouch=true;
		int action=event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Disallow ScrollView to intercept touch events.
			scrollView.requestDisallowInterceptTouchEvent(true);
			// Disable touch on transparent view
			blnAllowTouch=false;
			break;

		case MotionEvent.ACTION_UP:


			scrollView.requestDisallowInterceptTouchEvent(false);

			// Allow ScrollView to intercept touch events.
			blnAllowTouch=true;        	  
			break;

		case MotionEvent.ACTION_MOVE:
			scrollView.requestDisallowInterceptTouchEvent(true);
			blnAllowTouch=false;
			break;

		}

		// Down and move return false, leaving the event unconsumed, while up returns true. Any
		// other action, such as cancel, returns true and leaves the intercept flag as last set.
		return blnAllowTouch;
	}
}
