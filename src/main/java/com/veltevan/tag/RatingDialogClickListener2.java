/*
 * On the rating dialog's positive click, reads the star rating and comment, shows the progress bar
 * and starts a FeedbackTask on the owner with the rating, comment and item id as strings. In the
 * same click, right after the task is started, the feedback item's notes are set to "1" and the
 * owner is refreshed.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

class RatingDialogClickListener2 implements
		DialogInterface.OnClickListener {
	private final String notesStatus = "1";
	final RatingDialogClickListener host;
	private final RatingBar ratingBar;
	private final EditText commentText;
	private final ProgressBar progressBar;
	private final String itemId;
	private final TaggedContact feedbackItem;

	RatingDialogClickListener2(RatingDialogClickListener host, RatingBar bar,
							   EditText comment, ProgressBar progress, String id, TaggedContact item) {
		this.host = host;
		ratingBar = bar;
		commentText = comment;
		progressBar = progress;
		itemId = id;
		feedbackItem = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast drops any fraction, so 3.5 stars is read as 3.
		int intRatingValue = (int) ratingBar.getRating();
		String ratingValue = String.valueOf(intRatingValue - 6);
		String ratingComment = commentText.getText().toString();
		// The progress bar is shown before the task starts; nothing in this method hides it again.
		progressBar.setVisibility(View.VISIBLE);

		new FeedbackTask(host.owner).execute(new String[] { ratingValue, ratingComment, itemId });
		feedbackItem.setNotes(notesStatus);
		host.owner.refresh();

	}
}
