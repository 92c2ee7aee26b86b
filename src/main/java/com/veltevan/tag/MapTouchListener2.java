/*
 * Keeps the enclosing ScrollView from taking gestures made over the map. On press and move it asks
 * the ScrollView not to intercept touch events, and on release it allows interception again.
 */
package com.veltevan.tag;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class MapTouchListener2 implements View.OnTouchListener{
	final MapToggleListener listener;
	private final ScrollView scrollv;
	MapTouchListener2(MapToggleListener src, ScrollView scrollView) {
		listener = src;
		scrollv = scrollView;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		switch (event.getAction())
		{

			case MotionEvent.ACTION_DOWN:
				// Disallow ScrollView to intercept touch events.
				scrollv.requestDisallowInterceptTouchEvent(true);
				// Returning false leaves press and move events unconsumed by this view, so they go
				// on to other handlers; release and any other action are reported as consumed.
				consumed = false;
				break;

			case MotionEvent.ACTION_UP:
				// Allow ScrollView to intercept touch events.
				scrollv.requestDisallowInterceptTouchEvent(false);
				consumed = true;
				break;

			case MotionEvent.ACTION_MOVE:
				scrollv.requestDisallowInterceptTouchEvent(true);
				consumed = false;
				break;

			default:
				consumed = true;
				break;

		}
		return consumed;
	}
}
