/*
 * Reads fourthImageName from the adapter's activity, builds an address in the uploads folder on
 * the host held in ipAddress, and has Ion load the bitmap into the given view. The placeholder is
 * change_image42_blue and the error image is ic_launch. A null or blank name means no request. Any
 * exception raised while the request is set up is caught.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadImageDRunnable implements Runnable {
    final FullscreenPagerAdapter adapter;
    private final ProductImageHolder imageView;

    LoadImageDRunnable(FullscreenPagerAdapter adapter, ProductImageHolder imageView) {
        this.adapter=adapter;
        this.imageView=imageView;
    }

    @Override
    public void run() {

        try{

            if(adapter.activity.fourthImageName != null){
                // Names made only of spaces trim to "" and are skipped, leaving the view
                // unchanged.
                if(!adapter.activity.fourthImageName.trim().equalsIgnoreCase("")){

                    // With fourthImageName "p4.jpg" the path part becomes "/uploads/p4.jpg".
                    final String url = "http://"+adapter.activity.ipAddress+"/uploads/"+adapter.activity.fourthImageName;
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
