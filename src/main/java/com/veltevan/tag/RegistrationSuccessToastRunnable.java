/*
 * Runnable that shows a short toast saying Tag chat registration succeeded. Unlike the other toast
 * runnables, it uses the activity itself as context.
 */
package com.veltevan.tag;

import android.widget.Toast;

class RegistrationSuccessToastRunnable implements Runnable {
    final registration_confirm activity;

    RegistrationSuccessToastRunnable(registration_confirm activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Tag chat Registration successful", Toast.LENGTH_SHORT).show();
    }
}
