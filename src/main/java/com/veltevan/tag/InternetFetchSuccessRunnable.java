/*
 * Posted by InternetFetchTask before the load runs: it shows the progress and list layouts and
 * hides home while loading goes on.
 */
package com.veltevan.tag;

import android.view.View;

class InternetFetchSuccessRunnable implements Runnable {

    final InternetFetchTask owner;

    InternetFetchSuccessRunnable(InternetFetchTask internetFetchTask) {
        owner = internetFetchTask;
    }

    @Override
    public void run() {
        owner.owner.owner.progressLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.owner.homeLinearLayout.setVisibility(View.GONE);
        owner.owner.owner.listLinearLayout.setVisibility(View.VISIBLE);
    }
}
