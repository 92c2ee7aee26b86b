/*
 * Shows a fetched result list on the UI thread: it stores the given records as owner.productItems,
 * leaves only the list layout visible and binds a new adapter over them.
 */
package com.veltevan.tag;

import android.view.View;

class ShowResultsRunnable implements Runnable {

    final home owner;
    final java.util.ArrayList<CompanyRecord> items;

    ShowResultsRunnable(home home, java.util.ArrayList<CompanyRecord> items) {
        owner = home;
        this.items = items;
    }

    @Override
    public void run() {
        // The list reference itself is stored, so the adapter, productItems and the caller all
        // share one list object.
        owner.productItems = items;

        owner.homeLinearLayout.setVisibility(View.GONE);
        owner.progressLinearLayout.setVisibility(View.GONE);
        owner.listLinearLayout.setVisibility(View.VISIBLE);
        owner.searchLinearLayout.setVisibility(View.GONE);
        owner.itemListAdapter = new ItemListAdapter(owner.getActivity(), owner.productItems);
        // A new search's first page is shown: its next pages may be asked for again.
        owner.lastPageFlag = 0;
        owner.listView.setAdapter(owner.itemListAdapter);

    }
}
