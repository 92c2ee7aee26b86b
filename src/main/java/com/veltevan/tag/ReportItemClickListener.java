/*
 * Asks the user to confirm before reporting a product. "Yes" goes to ReportConfirmListener, which
 * starts the report; "Cancel" goes to ReportCancelListener, which does nothing.
 */
package com.veltevan.tag;

import android.app.AlertDialog;
import android.view.View;

/**
 * listens for click on report item button
 */
class ReportItemClickListener implements View.OnClickListener {

	view_product parent;
	
	ReportItemClickListener(view_product parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		// build alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		builder.setTitle("Report Item?");
		builder.setMessage("Are you sure to report this item?")
				.setCancelable(true)
				.setNegativeButton("Cancel", new ReportCancelListener(this))
				.setPositiveButton("Yes", new ReportConfirmListener(this));

		// The builder uses parent as its context, so parent must be a live activity when the click
		// arrives.
		builder.create().show();
	}
	
}
