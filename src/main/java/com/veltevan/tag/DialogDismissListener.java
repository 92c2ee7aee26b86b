package com.veltevan.tag;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AccountErrorDialogRunnable owner;

    /**
     * Holds the runnable that built the dialog, although onClick never uses it.
     */
    DialogDismissListener(AccountErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing to do; the button closes the dialog
    }
}
