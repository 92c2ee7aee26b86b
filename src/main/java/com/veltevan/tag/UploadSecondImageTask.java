package com.veltevan.tag;

/**
 * Uploads image slot 2 (source file, upload name), read from the activity when the thread runs.
 */
class UploadSecondImageTask implements Runnable {
    final SubmitValidationListener listener;

    UploadSecondImageTask(SubmitValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.uploadImage(listener.activity.imageSource2, listener.activity.uploadName2);
    }
}
