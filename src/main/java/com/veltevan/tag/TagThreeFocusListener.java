/*
 * Applies the same cleanup to box 3 when it loses focus: only ASCII letters and digits remain, and
 * a result under two characters becomes empty, e.g. "é1" becomes "1" and then empty.
 */
package com.veltevan.tag;

import android.view.View;

class TagThreeFocusListener implements View.OnFocusChangeListener {

    final buy_update_tags activity;

    TagThreeFocusListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {

            String tagThree = activity.tag3Edit.getText().toString();

            tagThree = tagThree.replace(" ", "");
            tagThree = tagThree.replaceAll("[^a-zA-Z0-9]", "");
            tagThree = tagThree.replace(".", "");

            if (tagThree.length() < 2) {
                tagThree = "";
            }
            activity.tag3Edit.setText("");
            activity.tag3Edit.setText(tagThree);
        }
    }
}
