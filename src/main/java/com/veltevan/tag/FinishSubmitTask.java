/*
 * Runs on a worker thread after validation. It saves the edited product and then its location
 * through the activity, in that order.
 */
package com.veltevan.tag;

class FinishSubmitTask implements Runnable {
    final SubmitValidationListener listener;

    FinishSubmitTask(SubmitValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.saveProduct();
        listener.activity.saveLocation();
    }
}
