/*
 * On search-view close, posts SearchCloseRunnable to reset the layouts.
 */
package com.veltevan.tag;

import android.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final home owner;

    SearchCloseListener(home home) {
        owner = home;
    }

    @Override
    public boolean onClose() {
        owner.getActivity().runOnUiThread(
                new SearchCloseRunnable(this));
        // Returning false lets the SearchView carry out its default close as well.
        return false;
    }
}
