package com.veltevan.tag;

import android.widget.Toast;

class DeleteErrorRunnable implements Runnable {
    private final Exception e;
    final Fragment_Sell fragment;

    DeleteErrorRunnable(Fragment_Sell sellFragment, Exception e2) {
        this.fragment = sellFragment;
        this.e = e2;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), "Error deleting!" + this.e.toString(), 0).show();
    }
}
