/*
 * Counts down for the given time, then records the item in the adapter's viewedItems and starts a
 * ConnectionTask for that adapter.
 */
package com.veltevan.tag;

import android.os.CountDownTimer;

public class CountdownTaskTimer extends CountDownTimer {

    final ProductGridAdapter outer;
    /**
     * Item that is added to viewedItems when the countdown ends.
     */
    String item;

    public CountdownTaskTimer(ProductGridAdapter productGridAdapter, long millisInFuture,
                              long countDownInterval, String item) {
        super(millisInFuture, countDownInterval);
        this.outer = productGridAdapter;
        this.item = item;
    }

    @Override
    public void onFinish() {
        // task is triggered once the countdown has finished
        outer.viewedItems.add(item);
        new ConnectionTask(outer).execute(new String[0]);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
