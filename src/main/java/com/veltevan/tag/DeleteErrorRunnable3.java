/*
 * Shows a short toast telling the user that deleting failed, with the edit activity as its
 * context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class DeleteErrorRunnable3 implements Runnable {
    final edit_product_sell activity;

    DeleteErrorRunnable3(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Error deleting!", Toast.LENGTH_SHORT).show();
    }
}
