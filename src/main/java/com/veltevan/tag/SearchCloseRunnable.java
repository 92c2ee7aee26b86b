/*
 * Restores the home screen when search closes: it hides the advanced-search panel, its container
 * and the results list, and shows the home layout.
 */
package com.veltevan.tag;

import android.view.View;

class SearchCloseRunnable implements Runnable {

    final SearchCloseListener owner;

    SearchCloseRunnable(SearchCloseListener searchCloseListener) {
        owner = searchCloseListener;
    }

    @Override
    public void run() {
        // Hide the stub and the list
        owner.owner.advSearchStub.setVisibility(View.GONE);
        // The list is hidden too, so results from an earlier search do not stay on screen.
        owner.owner.listLinearLayout.setVisibility(View.GONE);

        owner.owner.homeLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.stubLinearLayout.setVisibility(View.GONE);
    }

}
