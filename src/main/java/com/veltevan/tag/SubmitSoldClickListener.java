/*
 * Disables the sold button, then starts a MarkAsSoldTask with the activity's nickname and
 * productId, in that order; the task re-enables the button on failure.
 */
package com.veltevan.tag;

import android.view.View;

class SubmitSoldClickListener implements View.OnClickListener {
    final edit_product_sell activity;

    SubmitSoldClickListener(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.soldButton.setEnabled(false);
        new MarkAsSoldTask(activity).execute(new String[]{activity.nickname, activity.productId});
    }
}
