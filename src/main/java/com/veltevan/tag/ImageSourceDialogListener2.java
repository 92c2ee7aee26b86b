/*
 * Handles a pick in the image-source dialog by matching the clicked option's label text rather
 * than its position. Take Photo launches the camera, Choose from Library opens a gallery picker
 * through a chooser, Cancel dismisses the dialog, and Remove Image resets the slot chosen earlier
 * through imageSlot. The two launched pickers report back to the activity under its camera or
 * gallery request code.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class ImageSourceDialogListener2 implements DialogInterface.OnClickListener {
	final sell_add_new_item activity;

	private final CharSequence[] imageSourceOptions;

	ImageSourceDialogListener2(sell_add_new_item activity, CharSequence[] imageSourceOptions) {
		this.activity = activity;
		this.imageSourceOptions = imageSourceOptions;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

		// Labels are compared exactly and case-sensitively against the options array; a label that
		// matches none of the four does nothing.
		if (this.imageSourceOptions[item].equals("Take Photo")) {

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			activity.startActivityForResult(intent, this.activity.cameraRequestCode);

		} else if (this.imageSourceOptions[item].equals("Choose from Library")) {

			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(Intent.createChooser(intent, "Select File"), this.activity.galleryRequestCode);

		} else if (this.imageSourceOptions[item].equals("Cancel")) {

			dialog.dismiss();

		} else if (this.imageSourceOptions[item].equals("Remove Image")) {

			// Slots 0 to 3 each get the placeholder image back and their upload name set to null,
			// which the submit check reads as no image in that slot.
			if(this.activity.imageSlot == 0 ) {
				this.activity.productImage0.setImageResource(R.drawable.change_image42_blue);
				this.activity.uploadName0 = null;
			}

			if(this.activity.imageSlot == 1 ) {
				this.activity.productImage1.setImageResource(R.drawable.change_image42_blue);
				this.activity.uploadName1 = null;
			}

			if(this.activity.imageSlot == 2 ) {
				this.activity.productImage2.setImageResource(R.drawable.change_image42_blue);
				this.activity.uploadName2 = null;
			}

			if(this.activity.imageSlot == 3 ) {
				this.activity.productImage3.setImageResource(R.drawable.change_image42_blue);
				this.activity.uploadName3 = null;
			}
		}

	}
}
