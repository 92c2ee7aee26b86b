package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

/**
 * Same loader as LoadImageDRunnable, reading fourthImageName into a second view.
 */
class LoadImageDRunnableAlt implements Runnable {
    final FullscreenPagerAdapter adapter;
    private final ProductImageHolder imageView;

    LoadImageDRunnableAlt(FullscreenPagerAdapter adapter, ProductImageHolder imageView) {
        this.adapter=adapter;
        this.imageView=imageView;
    }

    @Override
    public void run() {

        try{

            if(adapter.activity.fourthImageName != null){
                // Both the null check and the trimmed-empty check must pass before Ion is called.
                if(!adapter.activity.fourthImageName.trim().equalsIgnoreCase("")){

                    // The untrimmed name goes into the path, so stray spaces in fourthImageName
                    // become part of the request.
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
