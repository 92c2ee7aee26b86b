/*
 * Acts on a choice in the image-source dialog of edit_product_sell by matching the chosen option's
 * text. Depending on the choice, it launches the camera or a gallery chooser with the activity's
 * request codes, dismisses the dialog, or clears the image slot picked by selectedIndex.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    private final CharSequence[] options;
    final edit_product_sell activity;

    ImageSourceDialogListener(final edit_product_sell activity, CharSequence[] options) { this.activity = activity;
        this.options = options;}

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Options are matched by exact, case-sensitive text, so the array passed in must hold
        // these labels as Strings; a label that matches none of them does nothing.
        if (options[item].equals("Take Photo")) {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The captured photo comes back to the activity's onActivityResult under
            // cameraRequestCode.
            activity.startActivityForResult(intent, activity.cameraRequestCode);
        }

        else if (options[item].equals("Choose from Library")) {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The pick is limited to images and wrapped in a chooser; the result arrives under
            // galleryRequestCode.
            intent.setType("image/*");
            activity.startActivityForResult(
                    Intent.createChooser(intent, "Select File"), activity.galleryRequestCode);
        }


        else if (options[item].equals("Cancel")) {
            dialog.dismiss();
        }

        else if (options[item].equals("Remove Image")) {

            // Empties the upload name for slot selectedIndex 0 to 3 and restores that slot's
            // placeholder drawable; any other index changes nothing.
            if((activity.selectedIndex==0)){
                activity.uploadName1="";
                activity.firstImageView.setImageResource(R.drawable.change_image42_blue);
            }
            if((activity.selectedIndex==1)){
                activity.uploadName2="";
                activity.secondImageView.setImageResource(R.drawable.change_image42_blue);
            }
            if((activity.selectedIndex==2)){
                activity.uploadName3="";
                activity.thirdImageView.setImageResource(R.drawable.change_image42_blue);
            }
            if((activity.selectedIndex==3)){
                activity.uploadName4="";
                activity.fourthImageView.setImageResource(R.drawable.change_image42_blue);
            }



        }


    }
}
