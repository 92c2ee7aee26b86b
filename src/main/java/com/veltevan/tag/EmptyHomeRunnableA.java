/*
 * Does nothing when run; it only keeps the home fragment it was built with, so posting it to a
 * thread or handler has no visible effect.
 */
package com.veltevan.tag;

class EmptyHomeRunnableA implements Runnable {
    final home fragment;

    EmptyHomeRunnableA(home fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Intentionally does nothing.
    }
}
