/*
 * Click handler that opens MainActivity from the registration form and then finishes the form.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {
    final registration_form form;

    OpenMainClickListener(registration_form form) {
        this.form = form;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(form, MainActivity.class);
        form.startActivity(intent);
        // The form finishes right after MainActivity is launched, so back from MainActivity does
        // not return to it.
        form.finish();
    }
}
