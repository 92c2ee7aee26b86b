package com.veltevan.tag;

/**
 * Uploads image slot 1 (source file, upload name), read from the activity when the thread runs.
 */
class UploadFirstImageTask implements Runnable {
    final SubmitValidationListener listener;

    UploadFirstImageTask(SubmitValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.uploadImage(listener.activity.imageSource1, listener.activity.uploadName1);
    }
}
