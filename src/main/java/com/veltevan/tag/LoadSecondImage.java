/*
 * When the fragment's imageName1 is non-null and not blank after trimming, loads that file from
 * the server's uploads path with Ion into image2View, showing a placeholder while loading and an
 * error drawable on failure.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadSecondImage implements Runnable {
    final view_product_settings_fragment fragment;

    LoadSecondImage(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any exception thrown here is caught and ignored.
        try {
            if ((fragment.imageName1 != null) && !fragment.imageName1.trim().equalsIgnoreCase("")) {
                String imageLink = "http://" + fragment.ipAddress + "/uploads/" + fragment.imageName1;
                Ion.with(fragment).load(imageLink).withBitmap().
                        placeholder(R.drawable.change_image42_blue).
                        error(R.drawable.ic_launch).intoImageView(fragment.image2View);
            }
        } catch (NumberFormatException e) {

        }catch(Exception e){

        }
    }
}
