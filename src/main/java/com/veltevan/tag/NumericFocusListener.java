/*
 * When the mobile field loses focus, only the digits of its text are kept.
 */
package com.veltevan.tag;

import android.view.View;

class NumericFocusListener implements View.OnFocusChangeListener {
    final registration_form form;

    NumericFocusListener(registration_form form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View arg0, boolean focus) {
        if (!focus) {
            // Example: "+44 (0) 7.12" becomes "4407.12" after the regex and "440712" after the dot
            // is removed.
            String cleaned = form.mobileField.getText().toString().replace(" ", "").replaceAll("[^0-9.]", "").replace(".", "");
            form.mobileField.setText("");
            form.mobileField.setText(cleaned);
        }
    }
}
