/*
 * Shows a short "Error deleting!" toast, using the fragment of the held FavouriteDeleteTask as the
 * Context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class FavouriteDeleteFailed implements Runnable {
    final FavouriteDeleteTask task;

    FavouriteDeleteFailed(FavouriteDeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment, "Error deleting!", Toast.LENGTH_SHORT).show();
    }
}
