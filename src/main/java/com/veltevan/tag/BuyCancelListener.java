/*
 * Negative-button handler for the buy confirmation dialog. It re-enables the row's confirm button,
 * which was disabled when the dialog opened, so the seller can press it again.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.widget.Button;

class BuyCancelListener implements DialogInterface.OnClickListener {
    final BuyConfirmDialogListener owner;
    private final Button confirmButton;

    BuyCancelListener(BuyConfirmDialogListener owner, Button confirmButton) {
        this.owner = owner;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        confirmButton.setEnabled(true);
    }
}
