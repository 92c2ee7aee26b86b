/*
 * Handles a search with no results: it empties the shared product list, attaches a fresh
 * ItemListAdapter over the now-empty list, shows a "no match" toast, and switches the layouts back
 * to the home view with the progress and list areas hidden. It touches views, so it must run on
 * the UI thread.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

class NoMatchRunnableA implements Runnable {
    final home fragment;

    NoMatchRunnableA(home fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // clear empties the list object that productItems points to, which after a
        // ShowResultsRunnable is the same list that was passed to it. The list is cleared before
        // the new adapter is built, so the adapter always starts empty.
        fragment.productItems.clear();
        fragment.itemListAdapter = new ItemListAdapter(fragment.getActivity(),fragment.productItems);
        fragment.listView.setAdapter(fragment.itemListAdapter);
        Toast.makeText(fragment.getActivity(),"Sorry, no match found!",Toast.LENGTH_SHORT).show();
        fragment.homeLinearLayout.setVisibility(View.VISIBLE);
        fragment.progressLinearLayout.setVisibility(View.GONE);
        fragment.listLinearLayout.setVisibility(View.GONE);

    }
}
