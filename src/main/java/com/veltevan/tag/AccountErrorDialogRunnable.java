/*
 * Builds and shows a non-cancelable dialog on the registration_confirm activity reporting that
 * account creation failed. The OK button is its only way out and closes it.
 */
package com.veltevan.tag;

import android.app.AlertDialog;

class AccountErrorDialogRunnable implements Runnable {
    final registration_confirm activity;

    AccountErrorDialogRunnable(registration_confirm activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Error");
        // Because of setCancelable(false), back presses and outside taps leave the dialog open
        // until OK is pressed.
        builder.setMessage("Account creation unsuccessful.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogDismissListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
