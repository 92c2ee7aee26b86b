/*
 * Shows a short toast telling the user that a file upload finished, with the edit activity as its
 * context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UploadCompleteRunnable implements Runnable {
    final edit_product_sell activity;

    UploadCompleteRunnable(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "File Upload Complete.", Toast.LENGTH_SHORT).show();
    }
}
