/*
 * Handles the report dialog's negative button and takes no action, so closing the dialog is the
 * only effect of pressing Cancel.
 */
package com.veltevan.tag;

import android.content.DialogInterface;

/**
 * listens for cancel signal on report item dialog
 */
class ReportCancelListener implements
		DialogInterface.OnClickListener {

	ReportItemClickListener reportItemListener;
	
	ReportCancelListener(ReportItemClickListener reportItemListener) {
		this.reportItemListener = reportItemListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}
