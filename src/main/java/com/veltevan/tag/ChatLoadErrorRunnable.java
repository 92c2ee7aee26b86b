/*
 * Toasts a retry message with the caught exception's message appended; LoadSellerTask posts it to
 * the UI thread when its seller lookup throws a non-timeout exception.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ChatLoadErrorRunnable implements Runnable {

    final LoadSellerTask task;
    private final Exception error;

    ChatLoadErrorRunnable(LoadSellerTask task, Exception e) {
        this.task = task;
        this.error = e;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.getActivity(), "Error, try again!" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
