package com.veltevan.tag;

/**
 * Uploads image slot 4 (source file, upload name), read from the activity when the thread runs.
 */
class UploadFourthImageTask implements Runnable {
    final SubmitValidationListener listener;

    UploadFourthImageTask(SubmitValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.uploadImage(listener.activity.imageSource4, listener.activity.uploadName4);
    }
}
