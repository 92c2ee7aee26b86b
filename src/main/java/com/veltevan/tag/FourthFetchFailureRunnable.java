/*
 * Runs on the UI thread when FourthFetchTask's load throws: it hides the progress and list layouts
 * and shows the home layout again.
 */
package com.veltevan.tag;

import android.view.View;

class FourthFetchFailureRunnable implements Runnable {

    final FourthFetchTask owner;

    FourthFetchFailureRunnable(FourthFetchTask fourthFetchTask) {
        owner = fourthFetchTask;
    }

    @Override
    public void run() {
        owner.owner.owner.progressLinearLayout.setVisibility(View.GONE);
        owner.owner.owner.homeLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.owner.listLinearLayout.setVisibility(View.GONE);
    }
}
