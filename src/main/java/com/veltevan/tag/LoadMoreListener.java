package com.veltevan.tag;

import com.costum.android.widget.PullAndLoadListView;

class LoadMoreListener implements PullAndLoadListView.OnLoadMoreListener {
    final Fragment_Sell fragmentBuy;

    LoadMoreListener(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
    }

    @Override
    public void onLoadMore() {
        new LoadMoreTask(this.fragmentBuy).execute(new Void[0]);
    }
}
