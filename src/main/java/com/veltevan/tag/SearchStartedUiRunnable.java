/*
 * Posted to the UI thread before a search begins: it shows the progress layout, hides the home
 * layout and shows the list layout.
 */
package com.veltevan.tag;

import android.view.View;

class SearchStartedUiRunnable implements Runnable {

    final SearchRunnable task;

    SearchStartedUiRunnable(SearchRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The progress and list layouts are both made visible together, and the home layout is
        // hidden.
        task.listener.fragment.progressLinearLayout.setVisibility(View.VISIBLE);
        task.listener.fragment.homeLinearLayout.setVisibility(View.GONE);
        task.listener.fragment.listLinearLayout.setVisibility(View.VISIBLE);
    }
}
