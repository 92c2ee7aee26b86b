/*
 * When the fragment's imageName is non-null and not blank after trimming, loads that file from the
 * server's uploads path with Ion into image1View, showing a placeholder while loading and an error
 * drawable on failure.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadFirstImage implements Runnable{
    final view_product_settings_fragment fragment;

    LoadFirstImage(view_product_settings_fragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void run() {
        // Any exception thrown here is caught and ignored.
        try {
            if (( fragment.imageName != null) && ! fragment.imageName.trim().equalsIgnoreCase("")) {
                String imageLink = "http://" + fragment.ipAddress + "/uploads/" + fragment.imageName;
                Ion.with(fragment).load(imageLink).withBitmap().
                        placeholder(R.drawable.change_image42_blue).
                        error(R.drawable.ic_launch).intoImageView( fragment.image1View);
            }
        } catch (NumberFormatException e) {

        } catch(Exception e){

        }
    }
}
