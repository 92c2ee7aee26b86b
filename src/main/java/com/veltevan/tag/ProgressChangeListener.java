/*
 * Seek-bar listener that snaps the similarity setting to steps of 20. Each reported progress in
 * 0–100 is raised to the top of its band, stored as text in the activity's similarity field and
 * shown through the matching Label runnable. Values outside 0–100 change nothing.
 */
package com.veltevan.tag;

import android.widget.SeekBar;

class ProgressChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final buy_update_tags activity;

    ProgressChangeListener(buy_update_tags updateActivity) {
        activity = updateActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 37 falls in 21–40, so the bar is set to 40 and similarity becomes
        // "40". Calling setProgress here re-enters this method with a value in the same band,
        // which repeats the same assignments.
        if(progress >= 0 && progress <= 20) {
            seekBar.setProgress(20);
            activity.similarity = "20";
            activity.runOnUiThread(new Label20Runnable(this));
        }
        if(progress >= 21 && progress <= 40) {
            seekBar.setProgress(40);
            activity.similarity = "40";
            activity.runOnUiThread(new Label40Runnable(this));
        }
        if(progress >= 41 && progress <= 60) {
            seekBar.setProgress(60);
            activity.similarity = "60";
            activity.runOnUiThread(new Label60Runnable(this));
        }
        if(progress >= 61 && progress <= 80) {
            seekBar.setProgress(80);
            activity.similarity = "80";
            activity.runOnUiThread(new Label80Runnable(this));
        }
        if(progress >= 81 && progress <= 100) {
            seekBar.setProgress(100);
            activity.similarity = "100";
            activity.runOnUiThread(new Label100Runnable(this));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
