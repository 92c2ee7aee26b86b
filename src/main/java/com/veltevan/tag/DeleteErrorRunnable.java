package com.veltevan.tag;

import android.widget.Toast;

class DeleteErrorRunnable implements Runnable {
    private final Exception e;
    final Fragment_Sell fragmentBuy;

    DeleteErrorRunnable(Fragment_Sell fragmentBuy2, Exception e2) {
        this.fragmentBuy = fragmentBuy2;
        this.e = e2;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragmentBuy.getActivity(), "Error deleting!" + this.e.toString(), 0).show();
    }
}
