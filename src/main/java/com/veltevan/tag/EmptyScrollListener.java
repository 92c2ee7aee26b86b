/*
 * Receives the list's scroll events and takes no action in either callback, so scrolling starts no
 * loading or other side effect.
 */
package com.veltevan.tag;

import android.widget.AbsListView;

class EmptyScrollListener implements AbsListView.OnScrollListener {
    final Fragment_Sell fragment;

    EmptyScrollListener(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
