/*
 * Shows a short toast asking the user to try deleting again, using the held FavouriteDeleteTask's
 * fragment as the Context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class FavouriteDeleteRetryError implements Runnable {
    final FavouriteDeleteTask task;

    FavouriteDeleteRetryError(FavouriteDeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.fragment, "Error deleting. Please try again!", Toast
                .LENGTH_SHORT).show();
    }
}
