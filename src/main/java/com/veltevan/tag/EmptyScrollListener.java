package com.veltevan.tag;

import android.widget.AbsListView;

class EmptyScrollListener implements AbsListView.OnScrollListener {
    final Fragment_Sell fragmentBuy;

    EmptyScrollListener(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
