package com.veltevan.tag;

/**
 * Uploads image slot 3 (source file, upload name), read from the activity when the thread runs.
 */
class UploadThirdImageTask implements Runnable {
    final SubmitValidationListener listener;

    UploadThirdImageTask(SubmitValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.uploadImage(listener.activity.imageSource3, listener.activity.uploadName3);
    }
}
