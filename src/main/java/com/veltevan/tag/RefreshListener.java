package com.veltevan.tag;

import android.widget.Toast;

import com.costum.android.widget.PullToRefreshListView;

class RefreshListener implements PullToRefreshListView.OnRefreshListener {
    final Fragment_Sell fragmentBuy;

    RefreshListener(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
    }

    @Override
    public void onRefresh() {
        if (this.fragmentBuy.actionMode != null) {
            this.fragmentBuy.actionMode.finish();
        }
        this.fragmentBuy.selectedIds.clear();
        this.fragmentBuy.selectedNames.clear();
        Toast.makeText(this.fragmentBuy.getActivity(), "Refreshed", 0).show();
        new RefreshTask(this.fragmentBuy).execute(new Void[0]);
    }
}
