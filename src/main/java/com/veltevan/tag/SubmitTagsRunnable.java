/*
 * Body of the submit thread: it calls the activity's uploadTagUpdate away from the UI thread,
 * reached through the SubmitTagsClickListener that starts it.
 */
package com.veltevan.tag;

class SubmitTagsRunnable implements Runnable {

    final SubmitTagsClickListener parent;

    SubmitTagsRunnable(SubmitTagsClickListener submitTagsClickListener) {
        this.parent = submitTagsClickListener;
    }

    @Override
    public void run() {

        parent.activity.uploadTagUpdate();
    }
}
