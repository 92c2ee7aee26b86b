/*
 * Runnable that shows a short toast saying the image upload is complete, built with the activity's
 * application context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadCompleteRunnable2 implements Runnable {

    final registration_confirm activity;

    UploadCompleteRunnable2(registration_confirm activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), "Image Upload Complete.", Toast.LENGTH_SHORT).show();
    }
}
