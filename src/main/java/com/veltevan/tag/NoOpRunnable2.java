/*
 * Runnable holding a home reference whose run does nothing.
 */
package com.veltevan.tag;

class NoOpRunnable2 implements Runnable {

    final home owner;

    NoOpRunnable2(home home) {
        owner = home;

    }

    @Override
    public void run() {

    }
}
