package com.veltevan.tag;

import android.widget.SeekBar;

class ProgressChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final buy_update_tags activity;

    ProgressChangeListener(buy_update_tags buy_update_tags) {
        activity = buy_update_tags;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        if(i >= 0 && i <= 20) {
            seekbar.setProgress(20);
            activity.similarity = "20";
            activity.runOnUiThread(new Label20Runnable(this));
        }
        if(i >= 21 && i <= 40) {
            seekbar.setProgress(40);
            activity.similarity = "40";
            activity.runOnUiThread(new Label40Runnable(this));
        }
        if(i >= 41 && i <= 60) {
            seekbar.setProgress(60);
            activity.similarity = "60";
            activity.runOnUiThread(new Label60Runnable(this));
        }
        if(i >= 61 && i <= 80) {
            seekbar.setProgress(80);
            activity.similarity = "80";
            activity.runOnUiThread(new Label80Runnable(this));
        }
        if(i >= 81 && i <= 100) {
            seekbar.setProgress(100);
            activity.similarity = "100";
            activity.runOnUiThread(new Label100Runnable(this));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
