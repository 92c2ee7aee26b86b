/*
 * A Runnable whose run does nothing; it only keeps the fragment passed to its constructor.
 */
package com.veltevan.tag;

class NoOpRunnable4 implements Runnable {
    final view_product_settings_fragment fragment;

    NoOpRunnable4(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}
