/*
 * Shows the panel right after the toggle listener first inflates it, hiding the home layout; it
 * sets the same visibilities as the reveal runnable.
 */
package com.veltevan.tag;

import android.view.View;

class AdvancedSearchShowRunnable implements Runnable {

    final AdvancedSearchToggleListener owner;

    AdvancedSearchShowRunnable(AdvancedSearchToggleListener advancedSearchToggleListener) {
        owner = advancedSearchToggleListener;
    }

    @Override
    public void run() {

        owner.owner.homeLinearLayout.setVisibility(View.GONE);
        owner.owner.stubLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.advSearchStub.setVisibility(View.VISIBLE);
    }

}
