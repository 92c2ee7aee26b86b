/*
 * Shows the "Error deleting!" toast on the owner's activity when the favourite delete request
 * throws an exception other than a timeout.
 */
package com.veltevan.tag;

import android.widget.Toast;

class DeleteFavouriteErrorRunnable2 implements Runnable {

    final DeleteFavouriteTask2 task;

    DeleteFavouriteErrorRunnable2(DeleteFavouriteTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error deleting!", Toast.LENGTH_SHORT).show();
    }
}
