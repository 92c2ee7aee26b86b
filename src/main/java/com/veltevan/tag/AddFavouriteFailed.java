/*
 * Shows a short "Error adding!" toast, using the fragment of the InsertFavouriteTask it holds as
 * the Context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class AddFavouriteFailed implements Runnable {
    final InsertFavouriteTask owner;

    AddFavouriteFailed(InsertFavouriteTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.fragment, "Error adding!", Toast.LENGTH_SHORT).show();
    }
}
