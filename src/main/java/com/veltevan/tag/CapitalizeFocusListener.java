/*
 * When the nickname field loses focus, its text is reduced to ASCII letters and digits and its
 * first character is upper-cased.
 */
package com.veltevan.tag;

import android.view.View;

class CapitalizeFocusListener implements View.OnFocusChangeListener {
    final registration_form form;

    CapitalizeFocusListener(registration_form form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View arg0, boolean focus) {
        if (!focus) {
            String cleaned = form.nicknameField.getText().toString().replace(" ", "").replaceAll("[^a-zA-Z0-9. ]", "").replace(".", "");
            // The empty check is needed because substring(0, 1) throws on an empty string.
            // Example: "jo.e" becomes "joe" and then "Joe".
            String capitalized = cleaned.isEmpty() ? cleaned
                    : cleaned.substring(0, 1).toUpperCase() + cleaned.substring(1);
            form.nicknameField.setText("");
            form.nicknameField.setText(capitalized);

        }
    }
}
