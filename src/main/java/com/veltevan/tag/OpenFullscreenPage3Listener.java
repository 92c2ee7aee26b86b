/*
 * Opens fullscreen_image_view at page 3, passing as extras the fragment's image count, four
 * image-present flags and four image names.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class OpenFullscreenPage3Listener implements View.OnClickListener{

    final view_product_settings_fragment fragment;
    OpenFullscreenPage3Listener(view_product_settings_fragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment, fullscreen_image_view.class);
        // The first name key is imageName while the others are imagename1 to imagename3 with a
        // lower-case n, so any reader of these extras must use the same spellings.
        intent.putExtra("no_of_images", fragment.imageCount);
        intent.putExtra("image", fragment.image1Present);
        intent.putExtra("image1", fragment.image2Present);
        intent.putExtra("image2", fragment.image3Present);
        intent.putExtra("image3", fragment.image4Present);
        intent.putExtra("imageName", fragment.imageName);
        intent.putExtra("imagename1", fragment.imageName1);
        intent.putExtra("imagename2", fragment.imageName2);
        intent.putExtra("imagename3", fragment.imageName3);
        // This page value is the only difference from the three sibling listeners.
        intent.putExtra("page", 3);
        fragment.startActivity(intent);
    }
}
