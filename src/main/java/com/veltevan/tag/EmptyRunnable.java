/*
 * Runnable whose run does nothing, keeping only the SetAdapterRunnable that created it.
 */
package com.veltevan.tag;

class EmptyRunnable implements Runnable {
    final SetAdapterRunnable owner;

    EmptyRunnable(SetAdapterRunnable setAdapterRunnable) {
        owner = setAdapterRunnable;
    }

    @Override
    public void run() {
    }
}
