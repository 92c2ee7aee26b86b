/*
 * After a delete succeeds, shows a toast, hides the soft keyboard and closes the activity. The
 * keyboard is hidden before finish() while the activity's window is still in place.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class DeleteSuccessRunnable2 implements Runnable{

    final buy_update_tags activity;

    DeleteSuccessRunnable2(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Deletion successful!", Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token targets this window whichever box had focus, and HIDE_NOT_ALWAYS
        // leaves a keyboard the user forced open in place.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        activity.finish();

    }
}
