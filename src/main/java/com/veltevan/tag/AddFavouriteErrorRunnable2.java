/*
 * Shows the "Error adding!" toast on the owner's activity; AddFavouriteTask2 posts it to the UI
 * thread when the favourite insert throws something other than a timeout.
 */
package com.veltevan.tag;

import android.widget.Toast;

class AddFavouriteErrorRunnable2 implements Runnable {

    final AddFavouriteTask2 task;

    AddFavouriteErrorRunnable2(AddFavouriteTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error adding!", Toast.LENGTH_SHORT).show();
    }
}
