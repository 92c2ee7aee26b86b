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

		Intent intentPick = new Intent(activity, seller_comments.class);
		intentPick.putExtra("nickname", this.activity.nickname);
		intentPick.putExtra("picpath", this.activity.picPath);
		intentPick.putExtra("positive_rate", this.activity.positiveRate.trim());
		intentPick.putExtra("negative_rate", this.activity.negativeRate.trim());
		intentPick.putExtra("acc_month", this.activity.accMonth.trim());
		intentPick.putExtra("acc_year", this.activity.accYear.trim());
		activity.startActivity(intentPick);

	}
}
