/*
 * When the last name field loses focus, its text is rewritten so that only ASCII letters and
 * digits remain.
 */
package com.veltevan.tag;

import android.view.View;

class AlphanumericFocusListener implements View.OnFocusChangeListener {
    final registration_form form;

    AlphanumericFocusListener(registration_form form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View arg0, boolean focus) {
        if (!focus) {
            // Example: "O'Neil Jr." loses its space, then its apostrophe to the regex, then its
            // dot to the final replace, giving "ONeilJr".
            String cleaned = form.lastNameField.getText().toString().replace(" ", "").replaceAll("[^a-zA-Z0-9. ]", "").replace(".", "");
            form.lastNameField.setText("");
            form.lastNameField.setText(cleaned);
        }
    }
}
