/*
 * Holds the home fragment passed to its constructor, and its run method is empty, so executing it
 * changes nothing in the fragment or its views.
 */
package com.veltevan.tag;

class EmptyHomeRunnableC implements Runnable {
    final home fragment;

    EmptyHomeRunnableC(home fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Intentionally does nothing.
    }
}
