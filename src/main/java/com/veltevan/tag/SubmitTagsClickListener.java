/*
 * Validates and compacts the three tag boxes on a submit click, then uploads on a new thread. When
 * all boxes are empty it only sets a hint. Otherwise it shifts filled boxes up to close gaps and
 * calls the activity's submitTags. It then clears any box under two characters and shows a hint
 * there. Finally it starts SubmitTagsRunnable if at least one tag has two or more characters and a
 * network is available.
 */
package com.veltevan.tag;

import android.view.View;

class SubmitTagsClickListener implements View.OnClickListener {

    final buy_update_tags activity;

    /**
     * Moves the entered tags into the first free text boxes, checks their
     * length and uploads them on a background thread.
     */

    SubmitTagsClickListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tag1Edit.getText().toString().isEmpty()
                && activity.tag2Edit.getText().toString().isEmpty()
                && activity.tag3Edit.getText().toString().isEmpty()) {

            // Only the hint changes on this path; nothing is uploaded.
            activity.tag1Edit.setHint("Please enter tags!");
        } else {
            // At most one of these four moves runs per click, because each move empties the boxes
            // the later conditions need filled. Here only box 3 is filled, so it moves to box 1,
            // e.g. " ab " ends as "ab" in box 1; a one-character value moves as empty.
            if (!activity.tag3Edit.getText().toString().isEmpty()
                    && activity.tag2Edit.getText().toString().isEmpty()
                    && activity.tag1Edit.getText().toString().isEmpty()) {
                String new3 = activity.tag3Edit.getText().toString().trim();

                if (new3.length() <= 1) {
                    new3 = "";
                }
                activity.tag1Edit.setText(new3);
                activity.tag3Edit.setText("");
            }
            // Only box 2 is filled, so it moves to box 1 after trimming; a value of one character
            // or less becomes empty.
            if (!activity.tag2Edit.getText().toString().isEmpty()
                    && activity.tag3Edit.getText().toString().isEmpty()
                    && activity.tag1Edit.getText().toString().isEmpty()) {

                String new2 = activity.tag2Edit.getText().toString().trim();

                if (new2.length() <= 1) {
                    new2 = "";
                }
                activity.tag1Edit.setText(new2);
                activity.tag2Edit.setText("");
            }
            // Boxes 2 and 3 are filled and box 1 is empty, so both shift up one, e.g. "", "ab",
            // "cd" becomes "ab", "cd", "".
            if (!activity.tag3Edit.getText().toString().isEmpty()
                    && !activity.tag2Edit.getText().toString().isEmpty()
                    && activity.tag1Edit.getText().toString().isEmpty()) {

                String new3 = activity.tag3Edit.getText().toString().trim();
                String new2 = activity.tag2Edit.getText().toString().trim();

                if (new3.length() <= 1) {
                    new3 = "";
                }

                if (new2.length() <= 1) {
                    new2 = "";
                }

                activity.tag1Edit.setText(new2);
                activity.tag2Edit.setText(new3);
                activity.tag3Edit.setText("");
            }
            // Boxes 1 and 3 are filled and box 2 is empty, so box 3 moves into box 2; when box 3
            // is empty, no move is needed.
            if (!activity.tag3Edit.getText().toString().isEmpty()
                    && activity.tag2Edit.getText().toString().isEmpty()
                    && !activity.tag1Edit.getText().toString().isEmpty()) {

                String new3 = activity.tag3Edit.getText().toString().trim();

                if (new3.length() <= 1) {
                    new3 = "";
                }
                activity.tag2Edit.setText(new3);
                activity.tag3Edit.setText("");

            }

            // submitTags is called on the compacted boxes before the length checks below clear the
            // short ones.
            activity.submitTags();

            // Lengths are measured after trimming, so " a " counts as one character.
            String tag1c = activity.tag1Edit.getText().toString().trim();
            String tag2c = activity.tag2Edit.getText().toString().trim();
            String tag3c = activity.tag3Edit.getText().toString().trim();

            int len1 = tag1c.length();
            int len2 = tag2c.length();
            int len3 = tag3c.length();

            // Any box under two characters, including an empty one, is cleared and shows the hint.
            if (len1 < 2) {
                activity.tag1Edit.setText("");
                activity.tag1Edit
                        .setHint("Please input more than 1 letter");

            }
            if (len2 < 2) {
                activity.tag2Edit.setText("");
                activity.tag2Edit
                        .setHint("Please input more than 1 letter");
            }
            if (len3 < 2) {
                activity.tag3Edit.setText("");
                activity.tag3Edit
                        .setHint("Please input more than 1 letter");
            }

            // The upload starts if any tag has two or more characters, e.g. "ab", "x", "" uploads
            // with only box 1 kept; without a network nothing starts and no message is shown here.
            if (len1 >= 2 || len2 >= 2 || len3 >= 2) {
                if (activity.isNetworkAvailable()) {
                    // The new thread replaces activity.updateThread, the same field that the
                    // delete listener sets.
                    activity.updateThread = new Thread(new SubmitTagsRunnable(this));
                    activity.updateThread.start();
                }
            }

        }

    }
}
