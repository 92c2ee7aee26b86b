/*
 * Shows a short toast telling the user that the update failed, with the edit activity as its
 * context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class UpdateErrorRunnable2 implements Runnable {
    final edit_product_sell activity;

    UpdateErrorRunnable2(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Error updating!", Toast.LENGTH_SHORT).show();
    }
}
