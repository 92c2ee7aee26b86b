/*
 * Toasts a retry message and re-enables the owner's price submit button; ViewProductInfoTask posts
 * it to the UI thread when its info request throws.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ViewProductInfoErrorRunnable implements Runnable {

    final ViewProductInfoTask task;

    ViewProductInfoErrorRunnable(ViewProductInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error, try again!", Toast.LENGTH_SHORT).show();
        task.owner.priceSubmitButton.setEnabled(true);
    }
}
