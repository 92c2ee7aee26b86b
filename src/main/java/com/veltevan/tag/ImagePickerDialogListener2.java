/*
 * Handles a choice in an image-source dialog by comparing the chosen item's label with fixed
 * strings. "Take Photo" starts camera capture under cameraRequest, "Choose from Library" starts a
 * gallery picker under galleryRequest, and "Cancel" dismisses the dialog. Results come back to the
 * page's onActivityResult with the matching request code.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class ImagePickerDialogListener2 implements DialogInterface.OnClickListener {

	final userpage userPage;
	
	private final CharSequence[] items;
	
	ImagePickerDialogListener2(userpage userPage, CharSequence[] items) {
		this.userPage = userPage;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes items, so the array must match the dialog's item list; a label equal to
		// none of the three strings does nothing.
		if (items[which].equals("Take Photo")) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			userPage.startActivityForResult(intent, userPage.cameraRequest);
		} else if (items[which].equals("Choose from Library")) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			// The chooser wraps the pick intent so the user can select which app supplies the
			// image.
			userPage.startActivityForResult(Intent.createChooser(intent, "Select File"), userPage.galleryRequest);
		} else if (items[which].equals("Cancel")) {
			dialog.dismiss();
		}
	}

}
