package com.veltevan.tag;

import android.widget.Toast;

class ChatLoadErrorRunnable implements Runnable {

    final LoadSellerTask task;
    private final Exception e;

    ChatLoadErrorRunnable(LoadSellerTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error, try again!" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
