/*
 * Runnable that enables the registration_confirm activity's confirm button again when run.
 */
package com.veltevan.tag;

class EnableButtonRunnable implements Runnable {
    final registration_confirm activity;

    EnableButtonRunnable(registration_confirm activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.confirmButton.setEnabled(true);
    }
}
