/*
 * Shows a short toast telling the user that an image file does not exist, with the edit activity
 * as its context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ImageMissingRunnable implements Runnable {
    final edit_product_sell activity;

    ImageMissingRunnable(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Image file does not exist!", Toast.LENGTH_SHORT).show();
    }
}
