/*
 * Runs the steps that follow a successful favourite add: a toast, hiding the soft keyboard,
 * relabelling the favourite button and telling local listeners to refresh. Every view and Context
 * it uses comes from the held InsertFavouriteTask's fragment. Because it changes views, it has to
 * run on the UI thread.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class AddFavouriteSuccess implements Runnable {
    final InsertFavouriteTask owner;

    AddFavouriteSuccess(InsertFavouriteTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.fragment, "Added to favourite!", Toast.LENGTH_SHORT).show();

        InputMethodManager imm = (InputMethodManager) this.owner.fragment.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(this.owner.fragment.getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        this.owner.fragment.favouriteButton.setText("- Favourite");

        Intent intent = new Intent("refresh_fav_result_listview");

        // LocalBroadcastManager only reaches receivers in this process that are registered for
        // this action.
        LocalBroadcastManager.getInstance(owner.fragment).sendBroadcast(intent);
    }
}
