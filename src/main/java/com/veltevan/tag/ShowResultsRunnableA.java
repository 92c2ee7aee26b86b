/*
 * Shows a finished search result on the UI thread. The given list becomes the fragment's
 * productItems, the home and progress layouts are hidden, the list layout is shown, and a new
 * ItemListAdapter over the list is set on listView. Unlike the other result runnables, this one
 * leaves searchLinearLayout as it is.
 */
package com.veltevan.tag;

import android.view.View;

class ShowResultsRunnableA implements Runnable {
    final home fragment;
    final java.util.ArrayList<CompanyRecord> items;

    ShowResultsRunnableA(home fragment, java.util.ArrayList<CompanyRecord> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // The reference is assigned, not copied, so later changes to productItems, such as a
        // NoMatchRunnable's clear, change this same list.
        fragment.productItems = items;
        fragment.homeLinearLayout.setVisibility(View.GONE);

        fragment.progressLinearLayout.setVisibility(View.GONE);

        fragment.listLinearLayout.setVisibility(View.VISIBLE);
        // A new adapter is built for each result instead of refreshing the old one.
        fragment.itemListAdapter = new ItemListAdapter(fragment.getActivity(),fragment.productItems);
        fragment.listView.setAdapter(fragment.itemListAdapter);

    }

}
