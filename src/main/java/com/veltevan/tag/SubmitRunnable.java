/*
 * The thread body that calls the activity's submitRequest through the click listener that created
 * it.
 */
package com.veltevan.tag;

class SubmitRunnable implements Runnable {
    final SubmitClickListener clickListener;

    SubmitRunnable(SubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.submitRequest();
    }
}
