package com.veltevan.tag;

import android.view.View;

class ShowResultsRunnable implements Runnable {

    final home owner;

    ShowResultsRunnable(home home) {
        owner = home;
    }

    @Override
    public void run() {

        owner.homeLinearLayout.setVisibility(View.GONE);
        owner.progressLinearLayout.setVisibility(View.GONE);
        owner.listLinearLayout.setVisibility(View.VISIBLE);
        owner.searchLinearLayout.setVisibility(View.GONE);
        owner.itemListAdapter = new ItemListAdapter(owner.getActivity(), owner.productItems);
        owner.listView.setAdapter(owner.itemListAdapter);

    }
}
