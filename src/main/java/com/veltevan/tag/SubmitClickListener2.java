/*
 * Validates the add-item form on submit and, if the form passes and a network is up, starts the
 * uploads. Each empty required field gets an error hint, and each failed check adds one to a
 * counter; every check runs, so all problems show at once. On success, each non-null image path
 * gets its own thread that calls uploadFile, and a separate thread kept in uploadThread inserts
 * the product data. All these threads run at the same time, and this method does not wait for any
 * of them.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener2 implements View.OnClickListener {

	final sell_add_new_item activity;

	SubmitClickListener2(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Counts failed checks, and only zero lets the submit go ahead. Example: an empty name and
		// no image gives 2.
		int errorCounter = 0;

		if (this.activity.priceLimitField.getText().toString().isEmpty()) {
			activity.priceLimitField.setHint("Please enter a price limit!");
			errorCounter ++;
		}

		if (this.activity.productNameField.getText().toString().isEmpty()) {
			activity.productNameField.setHint("Please enter a name!");
			errorCounter ++;
		}

		if (this.activity.priceRangeField.getText().toString().isEmpty()) {
			activity.priceRangeField.setHint("Please enter price in HKD!");
			errorCounter ++;
		}

		if (this.activity.descriptionField.getText().toString().isEmpty()) {
			activity.descriptionField.setHint("Please describe your item!");
			errorCounter ++;
		}

		// Tags pass if any one of the three fields is filled; the hint goes on the first tag field
		// only.
		if (this.activity.tag1Field.getText().toString().isEmpty() && 
				this.activity.tag2Field.getText().toString().isEmpty() &&
				this.activity.tag3Field.getText().toString().isEmpty()) {
			activity.tag1Field.setHint("Please enter a tag!");
			errorCounter ++;
		}

		// Image presence is judged from the four upload names, which Remove Image sets back to
		// null.
		if (this.activity.uploadName0 == null && 
				this.activity.uploadName1 == null &&
				this.activity.uploadName2 == null &&
				this.activity.uploadName3 == null) {
			Toast.makeText(this.activity, "Please insert at least one image!", Toast.LENGTH_SHORT).show();
			errorCounter ++;
		}

		// When there are errors or no connected network, nothing is started and no message beyond
		// the hints and toast appears.
		if(errorCounter == 0 && this.activity.isNetworkAvailable()) {	

			// The spinner is switched on before each upload thread starts.
			if(this.activity.imagePath0 != null) {
				activity.setProgressBarIndeterminateVisibility(true);
				new Thread(new UploadFirstImageRunnable(this)).start();
			}

			if(this.activity.imagePath1 != null) {
				activity.setProgressBarIndeterminateVisibility(true);
				new Thread(new UploadSecondImageRunnable(this)).start();
			}
			
			if(this.activity.imagePath2 != null) {
				activity.setProgressBarIndeterminateVisibility(true);
				new Thread(new UploadThirdImageRunnable (this)).start();
			}
			
			if(this.activity.imagePath3 != null) {
				activity.setProgressBarIndeterminateVisibility(true);
				new Thread(new UploadFourthImageRunnable(this)).start();
			}

			// The insert thread is stored on the activity, so other code there can reach it.
			this.activity.uploadThread =  new Thread(new SubmitItemRunnable (this));
			this.activity.uploadThread.start();		
		}
	} 
}
