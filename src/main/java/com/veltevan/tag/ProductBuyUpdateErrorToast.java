/*
 * Shows a retry toast and re-enables the submit price button, both through the held
 * ProductBuyUpdateTask's fragment, so it must run on the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ProductBuyUpdateErrorToast implements Runnable {
    final ProductBuyUpdateTask task;

    ProductBuyUpdateErrorToast(ProductBuyUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment, "Error, try again!", Toast.LENGTH_SHORT).show();
        task.fragment.submitPriceButton.setEnabled(true);
    }
}
