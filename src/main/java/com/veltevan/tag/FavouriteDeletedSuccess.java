/*
 * Applies a successful favourite deletion on the UI thread: a toast, hiding the soft keyboard,
 * setting the favourite button back to "+ Favourite" and broadcasting the list-refresh action. The
 * Context, the window and the button all come from the held FavouriteDeleteTask's fragment.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class FavouriteDeletedSuccess implements Runnable {
    final FavouriteDeleteTask task;

    FavouriteDeletedSuccess(FavouriteDeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment, "Deleted from favourite!", Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) this.task.fragment.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // hide the soft keyboard
        imm.hideSoftInputFromWindow(task.fragment.getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        this.task.fragment.favouriteButton.setText("+ Favourite");
        Intent intent = new Intent("refresh_fav_result_listview");
        // Sent locally, so only receivers in this process that are registered for this action get
        // it.
        LocalBroadcastManager.getInstance(task.fragment).sendBroadcast(intent);
    }
}
