/*
 * Shows a retry toast on the owner's activity when the server answers the favourite delete with
 * anything other than "deleted".
 */
package com.veltevan.tag;

import android.widget.Toast;

class DeleteFavouriteFailureRunnable2 implements Runnable {

    final DeleteFavouriteTask2 task;

    DeleteFavouriteFailureRunnable2(DeleteFavouriteTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error deleting. Please try again!", Toast.LENGTH_SHORT).show();
    }
}
