/*
 * Shows a retry toast on the owner's activity when the server answers the favourite insert with
 * anything other than "inserted".
 */
package com.veltevan.tag;

import android.widget.Toast;

class AddFavouriteFailureRunnable2 implements Runnable {

    final AddFavouriteTask2 task;

    AddFavouriteFailureRunnable2(AddFavouriteTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error adding. Please try again!", Toast.LENGTH_SHORT).show();
    }
}
