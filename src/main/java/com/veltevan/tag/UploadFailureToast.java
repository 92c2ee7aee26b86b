/*
 * Shows a short toast saying the image did not upload correctly and asking the user to try again,
 * each time it runs.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadFailureToast implements Runnable {
    final edit_product_sell activity;

    UploadFailureToast(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        Toast.makeText(activity, "Oooppss...image didn't upload correctly! Please try again!", Toast.LENGTH_SHORT).show();
    }
}
