/*
 * Closes the activity on click by calling finish(), with no save or confirmation step.
 */
package com.veltevan.tag;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final buy_update_tags activity;

    FinishClickListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
