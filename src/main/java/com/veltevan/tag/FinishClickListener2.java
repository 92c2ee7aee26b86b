/*
 * Click handler that closes the registration_confirm activity by calling its finish method.
 */
package com.veltevan.tag;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

    final registration_confirm activity;

    FinishClickListener2(registration_confirm activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.finish();
    }
}
