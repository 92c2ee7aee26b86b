package com.veltevan.tag;

import android.view.View;

/**
 * Like ShowResultsRunnableA, but it also hides the search panel.
 */
class ShowResultsRunnableB implements Runnable {
    final home fragment;

    ShowResultsRunnableB(home fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.homeLinearLayout.setVisibility(View.GONE);
        fragment.progressLinearLayout.setVisibility(View.GONE);
        fragment.listLinearLayout.setVisibility(View.VISIBLE);
        fragment.searchLinearLayout.setVisibility(View.GONE);
        // A new adapter is built over productItems each time rather than calling notify.
        fragment.itemListAdapter = new ItemListAdapter(fragment.getActivity(),fragment.productItems);
        fragment.listView.setAdapter(fragment.itemListAdapter);

    }

}
