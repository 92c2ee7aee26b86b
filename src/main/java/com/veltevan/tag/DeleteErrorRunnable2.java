/*
 * Shows a short "Error deleting!" toast on the activity; a toast must be shown from the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class DeleteErrorRunnable2 implements Runnable {

    final buy_update_tags activity;

    DeleteErrorRunnable2(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Error deleting!", Toast.LENGTH_SHORT).show();

    }
}
