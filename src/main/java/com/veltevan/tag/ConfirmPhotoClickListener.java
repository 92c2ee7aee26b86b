/*
 * Click handler that asks the registration_confirm activity to open its photo-source dialog
 * through showPhotoDialog.
 */
package com.veltevan.tag;

import android.view.View;

class ConfirmPhotoClickListener implements View.OnClickListener {

    final registration_confirm activity;

    ConfirmPhotoClickListener(registration_confirm activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.showPhotoDialog();
    }
}
