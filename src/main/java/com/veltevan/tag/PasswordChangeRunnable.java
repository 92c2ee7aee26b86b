/*
 * Shows a short "Password change successful" toast using the application context of the
 * ChangePasswordTask's activity. It must run on the UI thread.
 */
package com.veltevan.tag;

import android.widget.Toast;

class PasswordChangeRunnable implements Runnable {
    final ChangePasswordTask changePasswordTask;

    PasswordChangeRunnable(ChangePasswordTask changePasswordTask) {
        this.changePasswordTask = changePasswordTask;
    }

    @Override
    public void run() {
        Toast.makeText(this.changePasswordTask.activity.getApplicationContext(), "Password change successful", Toast.LENGTH_SHORT).show();
    }
}
