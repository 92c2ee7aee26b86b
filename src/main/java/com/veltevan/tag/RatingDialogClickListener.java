/*
 * Click handler that, when the stored rating is "0", builds and shows a feedback dialog from the
 * feedback layout, with a comment box, a star bar and a progress bar. Star changes go to a
 * RatingColorListener given the bar's layered progress drawable. OK hands the bar, text field,
 * progress bar, item id and contact to RatingDialogClickListener2, and Cancel goes to
 * CancelDialogListener. Any other rating makes the click do nothing.
 */
package com.veltevan.tag;

import android.app.AlertDialog;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

class RatingDialogClickListener implements View.OnClickListener {

    final UserOffersAdapter owner;
    private final String itemId;

    private final String ratingValue;
    private final TaggedContact feedbackItem;


    RatingDialogClickListener(UserOffersAdapter userOffersAdapter, String rating, String id, TaggedContact item) {
        owner = userOffersAdapter;
        ratingValue = rating;
        itemId = id;
        feedbackItem = item;
    }

    @Override
    public void onClick(View view) {


        // Only the exact string "0", with case ignored, opens the dialog; "3" or "0.0" does
        // nothing.
        if (ratingValue.equalsIgnoreCase("0")) {


            // Inflated with no parent, because the view is handed to the dialog builder rather
            // than attached to a layout.
            LayoutInflater inflater = LayoutInflater.from(owner.context);
            View promptsView = inflater.inflate(
                    R.layout.feedback, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    owner.context);
            alertDialogBuilder.setView(promptsView);

            final EditText userInput = (EditText) promptsView
                    .findViewById(R.id.et_feedback);
            TextView displayNotice = (TextView) promptsView
                    .findViewById(R.id.lbl_feedback);
            TextView rateLabel = (TextView) promptsView.findViewById(R.id.tv_rate);
            RatingBar rateStars = (RatingBar) promptsView
                    .findViewById(R.id.ratingbar);

            LayerDrawable stars = (LayerDrawable) rateStars
                    .getProgressDrawable();

            final ProgressBar progressBar;
            progressBar = (ProgressBar) promptsView.findViewById(R.id.progressbar);
            // The prompt reads the static UserOffersAdapter.nickname, which all adapter instances
            // share, not a value from this item.
            displayNotice.setText("Please comment on your experience with "
                    + UserOffersAdapter.nickname + ":");
            // on seek change to draw the colors again
            rateStars
                    .setOnRatingBarChangeListener(new RatingColorListener(this,
                            stars));

            // setCancelable(false) stops the back key and outside taps from dismissing the dialog,
            // so only OK or Cancel closes it.
            alertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new RatingDialogClickListener2(this,
                                    rateStars, userInput, progressBar,itemId,feedbackItem))
                    .setNegativeButton("Cancel",
                            new CancelDialogListener(this));

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }

    }
}
