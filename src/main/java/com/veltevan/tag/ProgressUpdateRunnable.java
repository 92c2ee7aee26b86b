/*
 * Copies the activity's similarity string into the seek bar progress and into the label with a
 * percent sign, e.g. "75" gives progress 75 and the text 75%.
 */
package com.veltevan.tag;

class ProgressUpdateRunnable implements Runnable {

    final buy_update_tags activity;

    ProgressUpdateRunnable(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // parseInt throws NumberFormatException if similarity is not a whole number, e.g. "75.5".
        activity.similaritySeekBar.setProgress(Integer
                .parseInt(activity.similarity));
        activity.similarityText.setText(activity.similarity + "%");
    }
}
