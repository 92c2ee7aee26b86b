/*
 * Runnable that shows a short toast saying the image file does not exist, built with the
 * activity's application context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ImageMissingToastRunnable implements Runnable {

    final registration_confirm activity;

    ImageMissingToastRunnable(registration_confirm activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), "Image file does not exist!", Toast.LENGTH_SHORT).show();
    }
}
