/*
 * Acts on a choice in the photo-source dialog by matching the label of the clicked item. "Take
 * Photo" starts the camera and "Choose from Library" starts a gallery chooser, each for a result
 * under its own request code from the activity. "Cancel" dismisses the dialog.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class ImagePickerDialogListener implements DialogInterface.OnClickListener {

    final registration_confirm activity;

    /**
     * onClick indexes this array by the clicked position, so it must hold the dialog's labels in
     * the dialog's order.
     */
    private final CharSequence[] items;

    ImagePickerDialogListener(registration_confirm activity,
                              CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void onClick(DialogInterface dialog, int item) {
        // Matching is by exact label text, so a label outside these three does nothing when
        // clicked.
        if (items[item].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, activity.cameraRequestCode);
        }
        else if (items[item].equals("Choose from Library")) {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Wrapping in createChooser lets the user pick which gallery app answers;
            // galleryRequestCode keeps its result apart from the camera's.
            activity.startActivityForResult(
                    Intent.createChooser(intent, "Select File"),
                    activity.galleryRequestCode);
        } else if (items[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
