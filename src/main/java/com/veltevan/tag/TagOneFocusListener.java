/*
 * When box 1 loses focus, removes every character that is not an ASCII letter or digit and empties
 * the box if fewer than two remain, e.g. "a-b c" becomes "abc" and "x!" becomes empty.
 */
package com.veltevan.tag;

import android.view.View;

class TagOneFocusListener implements View.OnFocusChangeListener {

    final buy_update_tags activity;

    TagOneFocusListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {

            String tagOne = activity.tag1Edit.getText().toString();

            tagOne = tagOne.replace(" ", "");
            tagOne = tagOne.replaceAll("[^a-zA-Z0-9]", "");
            tagOne = tagOne.replace(".", "");

            if (tagOne.length() < 2) {
                tagOne = "";
            }
            activity.tag1Edit.setText("");
            activity.tag1Edit.setText(tagOne);
        }
    }
}
