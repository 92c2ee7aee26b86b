package com.veltevan.tag;

import android.widget.Toast;

class PasswordChangeRunnable implements Runnable {
    final ChangePasswordTask changePasswordTask;

    PasswordChangeRunnable(ChangePasswordTask changePasswordTask2) {
        this.changePasswordTask = changePasswordTask2;
    }

    @Override
    public void run() {
        Toast.makeText(this.changePasswordTask.request.getApplicationContext(), "Password change successful", 0).show();
    }
}
