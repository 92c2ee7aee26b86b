package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadSecondImageRunnable implements Runnable {
    final edit_product_sell activity;

    LoadSecondImageRunnable(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        try {

            // A null or blank name skips the load, and any thrown exception is swallowed.
            if((activity.secondImageName!=null) && (!activity.secondImageName.trim().equalsIgnoreCase(""))) {
                final String image_url = "http://" + activity.ipAddress + "/uploads/" + activity.secondImageName;

                // Ion shows the placeholder while loading and the ic_launch drawable if the load
                // fails.
                Ion.with(activity).
                        load(image_url).
                        withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(activity.secondImageView);
            }
        }
        catch (NumberFormatException nfe){

        }
        catch (Exception e){

        }
    }
}
