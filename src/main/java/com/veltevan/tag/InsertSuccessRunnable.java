package com.veltevan.tag;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class InsertSuccessRunnable implements Runnable{

    final buy_insert_tags activity;

    InsertSuccessRunnable(buy_insert_tags activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Tag inserted!", Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.finish();
    }
}
