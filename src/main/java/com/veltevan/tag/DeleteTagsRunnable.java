/*
 * Body of the delete thread: it calls the activity's deleteTag away from the UI thread, reached
 * through the click listener that starts it.
 */
package com.veltevan.tag;

class DeleteTagsRunnable implements Runnable {

    final DeleteTagsClickListener parent;

    DeleteTagsRunnable(DeleteTagsClickListener deleteTagsClickListener) {
        this.parent = deleteTagsClickListener;
    }

    @Override
    public void run() {

        parent.activity.deleteTag();
    }
}
