/*
 * Broadcast receiver that finishes the registration_form activity on every broadcast it receives,
 * whatever the intent holds.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FormFinishReceiver extends BroadcastReceiver{
    final registration_form form;

    FormFinishReceiver(registration_form  form){
        this.form=form;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        form.finish();
    }
}
