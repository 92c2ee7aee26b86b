/*
 * Handles a pull-to-refresh by ending any open action mode, emptying the selection lists, showing
 * a "Refreshed" toast and starting a RefreshTask.
 */
package com.veltevan.tag;

import android.widget.Toast;

import com.costum.android.widget.PullToRefreshListView;

class RefreshListener implements PullToRefreshListView.OnRefreshListener {
    final Fragment_Sell fragment;

    RefreshListener(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public void onRefresh() {
        if (this.fragment.actionMode != null) {
            this.fragment.actionMode.finish();
        }
        // The lists are also cleared here because, with no action mode open, onDestroyActionMode
        // never runs to clear them.
        this.fragment.selectedIds.clear();
        this.fragment.selectedNames.clear();
        Toast.makeText(this.fragment.getActivity(), "Refreshed", Toast.LENGTH_SHORT).show();
        new RefreshTask(this.fragment).execute(new Void[0]);
    }
}
