/*
 * Turns off the indeterminate progress indicator in the edit_product_sell activity's window when
 * run.
 */
package com.veltevan.tag;

class HideProgressBarRunnable implements Runnable {
    final edit_product_sell activity;

    HideProgressBarRunnable(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.setProgressBarIndeterminateVisibility(false);

    }
}
