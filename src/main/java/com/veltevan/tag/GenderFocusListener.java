/*
 * When the gender field loses focus, spaces, dots and everything that is not an ASCII letter are
 * removed from its text.
 */
package com.veltevan.tag;

import android.view.View;

class GenderFocusListener implements View.OnFocusChangeListener {
    final registration_form form;

    GenderFocusListener(registration_form form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View arg0, boolean focus) {
        if (!focus) {
            // Unlike the name filters, this regex keeps no digits. Example: "F 1." becomes "F".
            String cleaned = form.genderField.getText().toString().replace(" ", "").replaceAll("[^a-zA-Z. ]", "").replace(".", "");
            form.genderField.setText("");
            form.genderField.setText(cleaned);
        }
    }
}
