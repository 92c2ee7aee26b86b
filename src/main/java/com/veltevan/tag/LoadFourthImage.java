/*
 * When the fragment's imageName3 is non-null and not blank after trimming, loads that file from
 * the server's uploads path with Ion into image4View, showing a placeholder while loading and an
 * error drawable on failure.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadFourthImage implements Runnable{
    final view_product_settings_fragment fragment;
    LoadFourthImage(view_product_settings_fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        // Any exception thrown here is caught and ignored.
        try {
            if((fragment.imageName3!=null) && ! fragment.imageName3.trim().equalsIgnoreCase("")) {
                String imageLink = "http://" + fragment.ipAddress + "/uploads/" + fragment.imageName3;
                Ion.with(fragment).load(imageLink).withBitmap().
                        placeholder(R.drawable.change_image42_blue).
                        error(R.drawable.ic_launch).intoImageView(fragment.image4View) ;
            }
        } catch (NumberFormatException e) {

        }catch(Exception e){

        }
    }
}
