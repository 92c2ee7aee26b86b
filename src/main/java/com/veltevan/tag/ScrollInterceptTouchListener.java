/*
 * Lets a touched view take drag gestures away from the activity's ScrollView. Down and move events
 * stop the ScrollView from intercepting and still pass to the view, while up returns interception
 * to the ScrollView.
 */
package com.veltevan.tag;

import android.view.MotionEvent;
import android.view.View;

class ScrollInterceptTouchListener implements View.OnTouchListener {

    final MapToggleClickListener2 holder;

    ScrollInterceptTouchListener(MapToggleClickListener2 mapToggleClickListener2) {
        this.holder = mapToggleClickListener2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                holder.activity.scrollView.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the view's own onTouchEvent also
                // handles it.
                return false;
            case MotionEvent.ACTION_DOWN:
                // Disallow ScrollView to intercept touch events.
                holder.activity.scrollView.requestDisallowInterceptTouchEvent(true);
                return false;

            case MotionEvent.ACTION_UP:
                // Allow ScrollView to intercept touch events.
                holder.activity.scrollView.requestDisallowInterceptTouchEvent(false);

                // Returning true consumes the up event, so the view's own onTouchEvent does not
                // receive it.
                return true;

            // Other actions, including cancel, are consumed and leave the interception setting as
            // it was.
            default:
                return true;
        }

    }
}
