/*
 * A click handler that posts ToggleViewsRunnable to the UI thread to reset the home fragment's
 * layouts.
 */
package com.veltevan.tag;

import android.view.View;

class ToggleViewsClickListener implements View.OnClickListener {
    final home fragment;
    ToggleViewsClickListener(home fragment){this.fragment=fragment;}

    @Override
    public void onClick(View v) {
        fragment.getActivity().runOnUiThread(new ToggleViewsRunnable(this));
    }
}
