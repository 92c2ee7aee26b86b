/*
 * Loads the next page of results when the list is scrolled to its end, by advancing
 * owner.rowOffset and rerunning the current query in a new SearchTask.
 */
package com.veltevan.tag;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final home owner;

    LoadMoreScrollListener(home home) {
        owner = home;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Fires only when the adapter has items, the last visible row reaches the total, no page
        // is loading and lastPageFlag is 0; for example, 40 + 10 >= 50 triggers.
        if ((owner.itemListAdapter != null && owner.itemListAdapter.getCount() != 0)
                && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && owner.pageLoadingFlag == 0 && owner.lastPageFlag == 0) {
            // Set before the task starts, so later scroll events skip until pageLoadingFlag is
            // reset elsewhere.
            owner.pageLoadingFlag = 1;
            try {
                // Each request moves 50 rows on, so an offset of 0 becomes 50, then 100.
                owner.rowOffset = owner.rowOffset + 50;
                String searchText = owner.searchView.getQuery().toString();
                new SearchTask(owner).execute(searchText);

            } catch (Exception e) {
            }

        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
