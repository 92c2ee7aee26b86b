/*
 * Runs on the UI thread once the server confirms a favourite delete: it toasts, hides the soft
 * keyboard, relabels the owner's button and sends a local broadcast so a registered list can
 * reload.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class DeleteFavouriteSuccessRunnable implements Runnable {

    final DeleteFavouriteTask2 task;

    DeleteFavouriteSuccessRunnable(DeleteFavouriteTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Deleted from favourite!", Toast.LENGTH_SHORT).show();

        InputMethodManager imm = (InputMethodManager) task.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so the keyboard is hidden whichever
        // field had focus.
        imm.hideSoftInputFromWindow(task.owner.getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // The label returns to the adding form, the opposite of the "- Favourite" text the add
        // path sets.
        task.owner.favouriteButton.setText("+ Favourite");

        //broadcast so the favourites list view refreshes
        Intent refreshFavResultListView = new Intent("refresh_fav_result_listview");
        // Uses the same action string as the add path, so one receiver refreshes the list after
        // either change.
        LocalBroadcastManager.getInstance(task.owner.getActivity()).sendBroadcast(refreshFavResultListView);

    }
}
