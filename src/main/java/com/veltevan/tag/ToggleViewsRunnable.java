/*
 * Resets the home fragment's screen. It hides the advanced search stub, the list and the stub
 * layout, and shows the home and search layouts. If advanced search is on, it also sets
 * advSearchState to 2.
 */
package com.veltevan.tag;

import android.view.View;

class ToggleViewsRunnable implements Runnable {
    final ToggleViewsClickListener listener;

    ToggleViewsRunnable(ToggleViewsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.advSearchStub.setVisibility(View.GONE);
        listener.fragment.listLinearLayout.setVisibility(View.GONE);
        listener.fragment.homeLinearLayout.setVisibility(View.VISIBLE);
        // The search layout is shown again here, undoing the hide done by ShowResultsRunnableB, C
        // and D.
        listener.fragment.stubLinearLayout.setVisibility(View.GONE);
        listener.fragment.searchLinearLayout.setVisibility(View.VISIBLE);
        // Uses the same state change as submitting a query while advanced search is on, so both
        // paths leave the panel in state 2.
        if (listener.fragment.advSearchFlag == 1) {
            listener.fragment.advSearchState = 2;
        }
    }
}
