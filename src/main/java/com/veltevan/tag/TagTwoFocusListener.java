/*
 * Cleans box 2 when it loses focus, keeping only ASCII letters and digits and blanking any result
 * shorter than two, e.g. "#tag 2" becomes "tag2".
 */
package com.veltevan.tag;

import android.view.View;

class TagTwoFocusListener implements View.OnFocusChangeListener {

    final buy_update_tags activity;

    TagTwoFocusListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus changes nothing; only losing focus rewrites the text.
        if (!hasFocus) {

            String tagTwo = activity.tag2Edit.getText().toString();

            tagTwo = tagTwo.replace(" ", "");
            tagTwo = tagTwo.replaceAll("[^a-zA-Z0-9]", "");
            tagTwo = tagTwo.replace(".", "");

            if (tagTwo.length() < 2) {
                tagTwo = "";
            }
            activity.tag2Edit.setText("");
            activity.tag2Edit.setText(tagTwo);
        }
    }
}
