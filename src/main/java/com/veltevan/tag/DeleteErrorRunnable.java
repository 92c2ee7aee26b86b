/*
 * Shows a short toast with "Error deleting!" followed by the exception's text. It touches the UI,
 * so it must run on the main thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class DeleteErrorRunnable implements Runnable {
    private final Exception error;
    final Fragment_Sell fragment;

    DeleteErrorRunnable(Fragment_Sell sellFragment, Exception error) {
        this.fragment = sellFragment;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), "Error deleting!" + this.error.toString(), Toast.LENGTH_SHORT).show();
    }
}
