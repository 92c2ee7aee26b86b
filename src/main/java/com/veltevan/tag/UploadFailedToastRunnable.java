/*
 * Runnable that shows a short toast saying the image did not upload correctly and asking the user
 * to try again, built with the application context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadFailedToastRunnable implements Runnable {

    final registration_confirm activity;

    UploadFailedToastRunnable(registration_confirm activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), "Oooppss...image didn't upload correctly! Please try again!", Toast.LENGTH_SHORT).show();
    }
}
