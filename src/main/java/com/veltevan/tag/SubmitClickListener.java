/*
 * On a click, starts a new worker thread that runs the activity's submitRequest, and keeps that
 * thread in workerThread. Without a network connection, the click does nothing.
 */
package com.veltevan.tag;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final edit_product_sell activity;

    SubmitClickListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isNetworkAvailable()){
            //run the request off the UI thread
            activity.workerThread = new Thread(new SubmitRunnable(this));
            activity.workerThread.start();

        }
    }
}
