/*
 * On click, runs deleteTag on a new thread stored as the activity's updateThread, but only when
 * the activity reports a network; otherwise the click does nothing.
 */
package com.veltevan.tag;

import android.view.View;

class DeleteTagsClickListener implements View.OnClickListener {

    final buy_update_tags activity;

    DeleteTagsClickListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable()) {
            // Reassigning updateThread drops the reference to any earlier thread without stopping
            // it.
            activity.updateThread = new Thread(new DeleteTagsRunnable(this));
            activity.updateThread.start();
        }
    }
}
