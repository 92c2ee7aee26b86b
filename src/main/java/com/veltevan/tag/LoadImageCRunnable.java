/*
 * Loads the image named by the activity's thirdImageName from the uploads folder on the host in
 * ipAddress into the given view through Ion. The view shows change_image42_blue while loading and
 * ic_launch when loading fails. A null or blank name skips the request. Exceptions raised while
 * the request is set up are caught and dropped, so run always returns.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

/**
 * Loads the image named by thirdImageName from the server's uploads folder into the given view.
 */
class LoadImageCRunnable implements Runnable {
    final FullscreenPagerAdapter adapter;
    private final ProductImageHolder imageView;

    LoadImageCRunnable(FullscreenPagerAdapter adapter, ProductImageHolder imageView) {
        this.adapter=adapter;
        this.imageView=imageView;
    }

    @Override
    public void run() {

        try{

            if(adapter.activity.thirdImageName != null){
                // The trimmed value is compared with "" ignoring case, so only null or
                // whitespace-only names are skipped.
                if(!adapter.activity.thirdImageName.trim().equalsIgnoreCase("")){

                    // For a thirdImageName of "p3.jpg" the path part becomes "/uploads/p3.jpg";
                    // the stored name is used untrimmed.
                    final String url = "http://"+adapter.activity.ipAddress+"/uploads/"+adapter.activity.thirdImageName;
                    Ion.with(adapter.activity)
                            .load(url)
                            .withBitmap()
                            .placeholder(R.drawable.change_image42_blue)
                            .error(R.drawable.ic_launch)
                            .intoImageView(imageView);

                }
            }

        }catch(NumberFormatException ne){

        }catch(Exception e){

        }
    }
}
