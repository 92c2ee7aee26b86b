/*
 * Handles a search with no results on the UI thread. It empties productItems, binds a new adapter
 * over the empty list, shows a toast and returns to the home layout.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

class NoMatchRunnable implements Runnable {

    final home owner;

    NoMatchRunnable(home home) {
        owner = home;

    }

    @Override
    public void run() {
        // Clear the list
        owner.productItems.clear();
        // A fresh adapter is bound so the list view shows the cleared items at once.
        owner.itemListAdapter = new ItemListAdapter(owner.getActivity(), owner.productItems);
        owner.listView.setAdapter(owner.itemListAdapter);

        Toast.makeText(owner.getActivity(), "Sorry, no match found!",
                Toast.LENGTH_SHORT).show();
        owner.homeLinearLayout.setVisibility(View.VISIBLE);
        owner.progressLinearLayout.setVisibility(View.GONE);
        owner.listLinearLayout.setVisibility(View.GONE);
    }
}
