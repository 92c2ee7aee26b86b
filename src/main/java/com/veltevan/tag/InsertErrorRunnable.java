package com.veltevan.tag;

import android.widget.Toast;

class InsertErrorRunnable implements Runnable {

    final buy_insert_tags activity;
    private final Exception error;

    InsertErrorRunnable(buy_insert_tags activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {

        Toast.makeText(activity, "Error inserting!", Toast.LENGTH_SHORT).show();
        error.printStackTrace();

    }
}
