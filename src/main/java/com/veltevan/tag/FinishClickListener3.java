/*
 * Closes the view_product screen by calling finish whenever the attached view is clicked.
 */
package com.veltevan.tag;

import android.view.View;

class FinishClickListener3 implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	final private view_product activity;
	
	FinishClickListener3(view_product activity){
		this.activity = activity;
	}
}
