/*
 * Handles the report dialog's positive button by starting a ReportItemTask for the view_product
 * activity reached through the stored click listener.
 */
package com.veltevan.tag;

import android.content.DialogInterface;

/**
 * listens for confirm signal on report item dialog
 */
class ReportConfirmListener implements
		DialogInterface.OnClickListener {

	/**
	 * Kept only to reach its parent activity when Yes is pressed.
	 */
	ReportItemClickListener reportItemListener;
	
	ReportConfirmListener(ReportItemClickListener reportItemListener) {
		this.reportItemListener = reportItemListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// calls ReportItemTask
		new ReportItemTask(reportItemListener.parent).execute();

	}

}
