/*
 * Runnable whose run does nothing; SearchTask posts it to the UI thread when JSON parsing fails.
 */
package com.veltevan.tag;

class NoopRunnable2 implements Runnable {

    final SearchTask task;

    NoopRunnable2(SearchTask task) {
        this.task = task;
    }

    public void run() {
    }
}
