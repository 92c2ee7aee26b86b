package com.veltevan.tag;

import android.widget.Toast;

class UploadFailureToast implements Runnable {
    final edit_product_sell activity;

    UploadFailureToast(final edit_product_sell edit_product_sell) { this.activity = edit_product_sell; }

    @Override
    public void run() {
        Toast.makeText(activity, "Oooppss...image didn't upload correctly! Please try again!", Toast.LENGTH_SHORT).show();
    }
}
