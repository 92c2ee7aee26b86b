/*
 * Runs on the UI thread when SecondFetchTask's load throws: it hides the progress and list layouts
 * and shows the home layout again.
 */
package com.veltevan.tag;

import android.view.View;

class SecondFetchFailureRunnable implements Runnable {

    final SecondFetchTask owner;

    SecondFetchFailureRunnable(SecondFetchTask secondFetchTask) {
        owner = secondFetchTask;
    }

    @Override
    public void run() {
        owner.owner.owner.progressLinearLayout.setVisibility(View.GONE);
        owner.owner.owner.homeLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.owner.listLinearLayout.setVisibility(View.GONE);
    }
}
