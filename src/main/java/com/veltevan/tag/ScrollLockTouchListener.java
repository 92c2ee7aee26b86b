/*
 * Lets the map take drags inside a scroll view. Touches on a transparent overlay image ask the
 * enclosing ScrollView not to intercept while a finger is down or moving, and clear that request
 * when the finger lifts.
 */
package com.veltevan.tag;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollLockTouchListener implements View.OnTouchListener {
    final MapToggleClickListener3 listener;

    ScrollLockTouchListener(MapToggleClickListener3 listener, ScrollView scrollView) {
        this.listener = listener;
        this.scrollView = scrollView;
    }

    private final ScrollView scrollView;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move return false, so the overlay does not consume them. Up and any other
        // action return true.
        boolean retValue = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.scrollView.requestDisallowInterceptTouchEvent(true);
                retValue = false;
                break;
            case MotionEvent.ACTION_UP:
                this.scrollView.requestDisallowInterceptTouchEvent(false);
                retValue = true;
                break;
            case MotionEvent.ACTION_MOVE:
                this.scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            default:
                retValue = true;
                break;
        }
        return retValue;
    }
}
