/*
 * Shows a retry toast with the caught exception's message appended directly after "Error, try
 * again!", using the held SellerLookupTask's fragment as the Context. A null message appears as
 * the text null.
 */
package com.veltevan.tag;

import android.widget.Toast;

class SellerLookupErrorToast implements Runnable {
    final SellerLookupTask task;
    private final Exception error;

    SellerLookupErrorToast(SellerLookupTask task, Exception e) {
        this.task = task;
        this.error = e;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment, "Error, try again!" + error.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
