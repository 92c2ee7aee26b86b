package com.veltevan.tag;

class HideProgressBarRunnable implements Runnable {
    final edit_product_sell activity;

    HideProgressBarRunnable(final edit_product_sell edit_product_sell) { this.activity = edit_product_sell; }

    @Override
    public void run() {
        activity.setProgressBarIndeterminateVisibility(false);

    }
}
