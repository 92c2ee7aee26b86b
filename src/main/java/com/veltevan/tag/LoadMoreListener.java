/*
 * Starts a new LoadMoreTask each time the list reports that its end was reached and more rows are
 * wanted.
 */
package com.veltevan.tag;

import com.costum.android.widget.PullAndLoadListView;

class LoadMoreListener implements PullAndLoadListView.OnLoadMoreListener {
    final Fragment_Sell fragment;

    LoadMoreListener(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public void onLoadMore() {
        new LoadMoreTask(this.fragment).execute(new Void[0]);
    }
}
