/*
 * Resets the home fragment after an empty search result. It clears productItems, sets a new
 * ItemListAdapter on listView over the empty list, shows a toast, shows the home layout and hides
 * the progress and list layouts. Because it updates views, it must run on the UI thread.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

class NoMatchRunnableC implements Runnable {
    final home fragment;

    NoMatchRunnableC(home fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The list is emptied in place rather than replaced, so the adapter built next sees zero
        // rows, and so does any other code that holds the same list.
        fragment.productItems.clear();
        fragment.itemListAdapter = new ItemListAdapter(fragment.getActivity(), fragment.productItems);
        fragment.listView.setAdapter(fragment.itemListAdapter);
        Toast.makeText(fragment.getActivity(), "Sorry, no match found!", Toast.LENGTH_SHORT).show();
        fragment.homeLinearLayout.setVisibility(View.VISIBLE);
        fragment.progressLinearLayout.setVisibility(View.GONE);
        fragment.listLinearLayout.setVisibility(View.GONE);

    }
}
