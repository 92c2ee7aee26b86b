/*
 * Posted by SecondFetchTask before the load runs: it shows the progress and list layouts and hides
 * home while loading goes on.
 */
package com.veltevan.tag;

import android.view.View;

class SecondFetchSuccessRunnable implements Runnable {

    final SecondFetchTask owner;

    SecondFetchSuccessRunnable(SecondFetchTask secondFetchTask) {
        owner = secondFetchTask;
    }

    @Override
    public void run() {
        owner.owner.owner.progressLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.owner.homeLinearLayout.setVisibility(View.GONE);
        owner.owner.owner.listLinearLayout.setVisibility(View.VISIBLE);
    }
}
