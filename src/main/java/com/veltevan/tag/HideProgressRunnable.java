/*
 * Turns off the activity's indeterminate progress indicator, which SubmitValidationListener turns
 * on before it starts image uploads.
 */
package com.veltevan.tag;

class HideProgressRunnable implements Runnable {
    final edit_product_sell activity;

    HideProgressRunnable(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setProgressBarIndeterminateVisibility(false);
    }
}
