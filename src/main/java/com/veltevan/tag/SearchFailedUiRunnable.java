/*
 * Run on the UI thread after the background search throws: it hides the progress layout and the
 * list layout and shows the home layout again.
 */
package com.veltevan.tag;

import android.view.View;

class SearchFailedUiRunnable implements Runnable {

    final SearchRunnable task;

    SearchFailedUiRunnable(SearchRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The fragment is reached through the SearchRunnable and its SearchQueryListener2, the
        // chain that started the search.
        task.listener.fragment.progressLinearLayout.setVisibility(View.GONE);
        task.listener.fragment.homeLinearLayout.setVisibility(View.VISIBLE);
        task.listener.fragment.listLinearLayout.setVisibility(View.GONE);
    }
}
