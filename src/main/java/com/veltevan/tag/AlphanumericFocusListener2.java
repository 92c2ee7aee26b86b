/*
 * When the first name field loses focus, its text is rewritten so that only ASCII letters and
 * digits remain.
 */
package com.veltevan.tag;

import android.view.View;

class AlphanumericFocusListener2 implements View.OnFocusChangeListener {
    final registration_form form;

    AlphanumericFocusListener2(registration_form form) {
        this.form = form;
    }


    @Override
    public void onFocusChange(View arg0, boolean focus) {
        if (!focus) {
            // Example: "Mary-Ann 2." becomes "MaryAnn2": the space, the hyphen and the trailing
            // dot are each removed.
            String cleaned = form.firstNameField.getText().toString().replace(" ", "").replaceAll("[^a-zA-Z0-9. ]", "").replace(".", "");
            form.firstNameField.setText("");
            form.firstNameField.setText(cleaned);
        }
    }

}
