/*
 * Runs on the UI thread when ThirdFetchTask's load throws: it hides the progress and list layouts
 * and shows the home layout again.
 */
package com.veltevan.tag;

import android.view.View;

class ThirdFetchFailureRunnable implements Runnable {

    final ThirdFetchTask owner;

    ThirdFetchFailureRunnable(ThirdFetchTask thirdFetchTask) {
        owner = thirdFetchTask;
    }

    @Override
    public void run() {
        owner.owner.owner.progressLinearLayout.setVisibility(View.GONE);
        owner.owner.owner.homeLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.owner.listLinearLayout.setVisibility(View.GONE);
    }
}
