/*
 * Runs after a successful update. It shows a short confirmation toast, hides the soft keyboard
 * from the activity's window, and then finishes the activity, which leaves the edit screen.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class UpdateSuccessRunnable2 implements Runnable {
    final edit_product_sell activity;

    UpdateSuccessRunnable2(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Update successful!", Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.finish();
    }
}
