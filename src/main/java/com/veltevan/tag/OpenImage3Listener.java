/*
 * Opens fullscreen_image_view when tapped, passing the owner's image count, four presence values
 * and four image names as extras, plus a "page" value of 3, the only extra that differs from
 * OpenImage2Listener.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class OpenImage3Listener implements View.OnClickListener {

    final view_product_backup owner;

    OpenImage3Listener(view_product_backup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Intent imageFullScreenIntent = new Intent(owner.getActivity(), fullscreen_image_view.class);
        imageFullScreenIntent.putExtra("no_of_images", owner.imageSlots);
        // The presence keys run one number below the owner's fields: image1Present goes under
        // "image", image2Present under "image1", and so on up to image4Present under "image3".
        imageFullScreenIntent.putExtra("image", owner.image1Present);
        imageFullScreenIntent.putExtra("image1", owner.image2Present);
        imageFullScreenIntent.putExtra("image2", owner.image3Present);
        imageFullScreenIntent.putExtra("image3", owner.image4Present);
        imageFullScreenIntent.putExtra("imageName", owner.imageName);
        // The name keys keep the owner's numbering: image1Name under "imagename1" through
        // image3Name under "imagename3".
        imageFullScreenIntent.putExtra("imagename1", owner.image1Name);
        imageFullScreenIntent.putExtra("imagename2", owner.image2Name);
        imageFullScreenIntent.putExtra("imagename3", owner.image3Name);
        imageFullScreenIntent.putExtra("page",3);
        owner.startActivity(imageFullScreenIntent);
    }
}
