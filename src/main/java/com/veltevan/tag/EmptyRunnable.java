package com.veltevan.tag;

class EmptyRunnable implements Runnable {
    final SetAdapterRunnable owner;

    EmptyRunnable(SetAdapterRunnable setadapterrunnable) {
        owner = setadapterrunnable;
    }

    @Override
    public void run() {
    }
}
