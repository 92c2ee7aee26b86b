/*
 * Toasts a retry message and re-enables the owner's price submit button after the purchase request
 * throws, so the offer can be resent.
 */
package com.veltevan.tag;

import android.widget.Toast;

class BuyProductErrorRunnable implements Runnable {

    final BuyProductTask task;

    BuyProductErrorRunnable(BuyProductTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error, try again!", Toast.LENGTH_SHORT).show();
        task.owner.priceSubmitButton.setEnabled(true);
    }
}
