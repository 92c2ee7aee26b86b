/*
 * Hides the advanced-search panel and its container and shows the home layout again; posted by the
 * toggle listener when the state moves from 1 to 2.
 */
package com.veltevan.tag;

import android.view.View;

class AdvancedSearchHideRunnable implements Runnable {

    final AdvancedSearchToggleListener owner;

    AdvancedSearchHideRunnable(AdvancedSearchToggleListener advancedSearchToggleListener) {
        owner = advancedSearchToggleListener;
    }

    @Override
    public void run() {

        owner.owner.advSearchStub.setVisibility(View.GONE);
        owner.owner.homeLinearLayout.setVisibility(View.VISIBLE);
        owner.owner.stubLinearLayout.setVisibility(View.GONE);


    }

}
