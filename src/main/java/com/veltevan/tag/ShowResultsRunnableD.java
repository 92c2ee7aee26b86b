/*
 * Displays search results on the UI thread. The given list replaces productItems, the home,
 * progress and search layouts are hidden, the list layout is shown, and listView gets a new
 * ItemListAdapter over that list.
 */
package com.veltevan.tag;

import android.view.View;

class ShowResultsRunnableD implements Runnable {
    final home fragment;
    final java.util.ArrayList<CompanyRecord> items;

    ShowResultsRunnableD(home fragment, java.util.ArrayList<CompanyRecord> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // Only the reference is stored, so the fragment and the caller hold the same list object
        // from here on.
        fragment.productItems = items;
        fragment.homeLinearLayout.setVisibility(View.GONE);
        fragment.progressLinearLayout.setVisibility(View.GONE);
        fragment.listLinearLayout.setVisibility(View.VISIBLE);
        // searchLinearLayout is hidden here, and only ToggleViewsRunnable makes it visible again.
        fragment.searchLinearLayout.setVisibility(View.GONE);
        fragment.itemListAdapter = new ItemListAdapter(fragment.getActivity(), fragment.productItems);
        fragment.listView.setAdapter(fragment.itemListAdapter);

    }
}
