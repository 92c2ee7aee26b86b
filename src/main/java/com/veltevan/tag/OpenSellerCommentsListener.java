/*
 * Click handler that opens the seller-comments screen for the seller on show. It passes the
 * nickname, picture path, positive and negative rates and join month and year as string extras,
 * under the keys the comments screen reads back in onCreate.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class OpenSellerCommentsListener implements View.OnClickListener {

	final sellers_items activity;

	OpenSellerCommentsListener(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {		

		Intent commentsIntent = new Intent(activity, seller_comments.class);
		commentsIntent.putExtra("nickname", this.activity.nickname);
		commentsIntent.putExtra("picpath", this.activity.picPath);
		// The rates and date parts are trimmed because the comments screen runs Integer.parseInt
		// on the rates and matches the month as exact text; all four must be non-null here.
		commentsIntent.putExtra("positive_rate", this.activity.positiveRate.trim());
		commentsIntent.putExtra("negative_rate", this.activity.negativeRate.trim());
		commentsIntent.putExtra("acc_month", this.activity.accMonth.trim());
		commentsIntent.putExtra("acc_year", this.activity.accYear.trim());
		activity.startActivity(commentsIntent);

	}
}
