package com.veltevan.tag;

import android.widget.Toast;

class OpenSellersErrorRunnable implements Runnable {

    final OpenSellersTask task;
    private final Exception e;

    OpenSellersErrorRunnable(OpenSellersTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error, try again!" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
