/*
 * Loads the product's fourth image from the server's uploads path into fourthImageView with Ion,
 * showing a placeholder while loading and ic_launch on error.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadFourthImageRunnable implements Runnable {

    final edit_product_sell activity;

    LoadFourthImageRunnable(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        try {

            // A null or blank fourthImageName skips both loads.
            if((activity.fourthImageName!=null) && (!activity.fourthImageName.trim().equalsIgnoreCase("")))

            {
                final String image_url = "http://" + activity.ipAddress + "/uploads/" + activity.fourthImageName;

                Ion.with(activity).
                        load(image_url).
                        withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(activity.fourthImageView);

                // The same URL is also handed to the activity's imageLoader for the same view, so
                // two loaders write into fourthImageView.
                activity.imageLoader.displayImage(image_url, activity.fourthImageView);

            }
        }
        catch (NumberFormatException nfe){

        }
        catch (Exception e){

        }
    }
}
