/*
 * Shows a short "Error!" toast over the given edit_product_sell activity each time it runs.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final edit_product_sell activity;

    ErrorToastRunnable(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        Toast.makeText(activity,
                "Error!", Toast.LENGTH_SHORT).show();

    }
}
