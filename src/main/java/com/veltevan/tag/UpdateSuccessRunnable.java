/*
 * After an update succeeds, shows a toast, hides the soft keyboard and closes the activity, the
 * same steps DeleteSuccessRunnable2 takes for a delete.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class UpdateSuccessRunnable implements Runnable{

    final buy_update_tags activity;

    UpdateSuccessRunnable(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Update successful!", Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token targets this window, so the keyboard hides whichever box
        // had focus; this runs before finish() while the window still exists.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.finish();
    }
}
