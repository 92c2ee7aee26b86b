/*
 * Shows a short toast asking the user to try adding again, using the held InsertFavouriteTask's
 * fragment as the Context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class AddFavouriteRetryError implements Runnable {
    final InsertFavouriteTask owner;

    AddFavouriteRetryError(InsertFavouriteTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.fragment, "Error adding. Please try again!", Toast.LENGTH_SHORT
        ).show();
    }
}
