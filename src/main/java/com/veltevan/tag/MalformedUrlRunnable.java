/*
 * Shows a short toast whose text is the exception name MalformedURLException, with the edit
 * activity as its context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class MalformedUrlRunnable implements Runnable {
    final edit_product_sell activity;

    MalformedUrlRunnable(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "MalformedURLException", Toast.LENGTH_SHORT).show();
    }
}
