/*
 * When the network is available, starts a SecondFetchTask on a new thread kept in
 * owner.searchThread; otherwise shows a no-connection toast.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

class SecondFetchClickListener implements View.OnClickListener {

    final home owner;

    SecondFetchClickListener(home home) {
        owner = home;
    }

    @Override
    public void onClick(View v) {
        boolean isNetwork = owner.isNetworkAvailable();
        if (isNetwork) {
            // Each click starts another thread and overwrites searchThread, even if one is still
            // running.
            owner.searchThread = new Thread(new SecondFetchTask(this));
            owner.searchThread.start();


        }
        if (!isNetwork) {
            Toast.makeText(owner.getActivity(), "No internet connection found.", Toast.LENGTH_SHORT).show();
        }

    }
}
