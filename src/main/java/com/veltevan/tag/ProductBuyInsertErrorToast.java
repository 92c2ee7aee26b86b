/*
 * Shows a retry toast and re-enables the submit price button, both through the held
 * ProductBuyInsertTask's fragment, so it must run on the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ProductBuyInsertErrorToast implements Runnable {
    final ProductBuyInsertTask task;

    ProductBuyInsertErrorToast(ProductBuyInsertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment, "Error, try again!", Toast.LENGTH_SHORT).show();
        task.fragment.submitPriceButton.setEnabled(true);
    }
}
