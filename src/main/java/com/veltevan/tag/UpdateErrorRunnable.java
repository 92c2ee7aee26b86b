/*
 * Shows an "Error updating!" toast and prints the stack trace of the exception it was built with;
 * the toast needs the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UpdateErrorRunnable implements Runnable {

    final buy_update_tags activity;
    private final Exception error;

    UpdateErrorRunnable(buy_update_tags activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {

        Toast.makeText(activity, "Error updating!", Toast.LENGTH_SHORT).show();
        error.printStackTrace();

    }
}
