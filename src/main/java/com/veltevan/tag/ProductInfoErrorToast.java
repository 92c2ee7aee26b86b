/*
 * Shows a retry toast and re-enables the submit price button through the held
 * ProductInfoLoadTask's fragment, so it must run on the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ProductInfoErrorToast implements Runnable {
    final ProductInfoLoadTask task;

    ProductInfoErrorToast(ProductInfoLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment, "Error, try again!", Toast.LENGTH_SHORT).show();
        task.fragment.submitPriceButton.setEnabled(true);
    }
}
