/*
 * Another do-nothing Runnable: the constructor stores the home fragment, and run returns at once
 * without reading or changing anything.
 */
package com.veltevan.tag;

class EmptyHomeRunnableD implements Runnable {
    final home fragment;

    EmptyHomeRunnableD(home fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Intentionally does nothing.
    }
}
