/*
 * Cancel-button handler of the dialog opened by ConfirmDialogListener; it re-enables the confirm
 * button that was disabled when the dialog opened.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.widget.Button;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    final ConfirmDialogListener owner;
    private final Button confirmButton;

    CancelConfirmListener(ConfirmDialogListener owner, Button confirmButton) {
        this.owner = owner;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirmButton.setEnabled(true);
    }
}
