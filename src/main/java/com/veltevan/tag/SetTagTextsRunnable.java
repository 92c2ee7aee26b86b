/*
 * Fills the three tag boxes with the given values, one per box. Each box is cleared and then set,
 * so text watchers see an empty state before the new text.
 */
package com.veltevan.tag;

class SetTagTextsRunnable implements Runnable {

    final buy_update_tags activity;
    private final String tag1;
    private final String tag2;
    private final String tag3;

    SetTagTextsRunnable(buy_update_tags updateActivity, String tag1, String tag2, String tag3) {
        this.activity = updateActivity;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }

    @Override
    public void run() {
        activity.tag1Edit.setText("");
        activity.tag1Edit.setText(tag1);

        activity.tag2Edit.setText("");
        activity.tag2Edit.setText(tag2);

        activity.tag3Edit.setText("");
        activity.tag3Edit.setText(tag3);
    }
}
