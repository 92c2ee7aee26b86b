/*
 * Runnable that shows a short toast with the text MalformedURLException, built with the activity's
 * application context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class MalformedUrlToastRunnable implements Runnable {

    final registration_confirm activity;

    MalformedUrlToastRunnable(registration_confirm activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), "MalformedURLException", Toast.LENGTH_SHORT).show();
    }
}
