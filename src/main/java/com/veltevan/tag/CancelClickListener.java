/*
 * Closes the edit screen when clicked. It first asks the input method service to hide the soft
 * keyboard from the activity's window, then finishes the activity.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CancelClickListener implements View.OnClickListener {
    final edit_product_sell activity;

    CancelClickListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.finish();
    }
}
