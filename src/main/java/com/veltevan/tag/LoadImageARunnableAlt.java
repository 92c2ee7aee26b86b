package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

/**
 * Same loader as LoadImageARunnable, reading firstImageName into a second view.
 */
class LoadImageARunnableAlt implements Runnable {
    final FullscreenPagerAdapter adapter;
    private final ProductImageHolder imageView;

    LoadImageARunnableAlt(FullscreenPagerAdapter adapter, ProductImageHolder imageView) {
        this.adapter=adapter;
        this.imageView=imageView;
    }

    @Override
    public void run() {

        try{

            // Both checks must pass before any network request is made: a null name or one that
            // trims to "" leaves the view unchanged.
            if(adapter.activity.firstImageName != null){
                if(!adapter.activity.firstImageName.trim().equalsIgnoreCase("")){

                    // The name is used untrimmed, so surrounding spaces in firstImageName become
                    // part of the requested path.
                    final String url = "http://"+adapter.activity.ipAddress+"/uploads/"+adapter.activity.firstImageName;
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
