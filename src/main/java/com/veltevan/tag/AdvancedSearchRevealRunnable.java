/*
 * Shows the advanced-search panel and its container and hides the home layout; posted by the
 * toggle listener when the state moves from 2 back to 1.
 */
package com.veltevan.tag;

import android.view.View;

class AdvancedSearchRevealRunnable implements Runnable {

    final AdvancedSearchToggleListener owner;

    AdvancedSearchRevealRunnable(AdvancedSearchToggleListener advancedSearchToggleListener) {
        owner = advancedSearchToggleListener;
    }

    @Override
    public void run() {

        owner.owner.advSearchStub.setVisibility(View.VISIBLE);
        owner.owner.homeLinearLayout.setVisibility(View.GONE);
        owner.owner.stubLinearLayout.setVisibility(View.VISIBLE);
    }

}
