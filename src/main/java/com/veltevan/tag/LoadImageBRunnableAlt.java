package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

/**
 * Same loader as LoadImageBRunnable, reading secondImageName into a second view.
 */
class LoadImageBRunnableAlt implements Runnable {
    final FullscreenPagerAdapter adapter;
    private final ProductImageHolder imageView;

    LoadImageBRunnableAlt(FullscreenPagerAdapter adapter, ProductImageHolder imageView) {
        this.adapter=adapter;
        this.imageView=imageView;
    }

    @Override
    public void run() {

        try{

            if(adapter.activity.secondImageName != null){
                // Null is checked before trim, so the trim call never runs on a missing name.
                if(!adapter.activity.secondImageName.trim().equalsIgnoreCase("")){

                    // ipAddress and secondImageName are read when run executes, not when the
                    // runnable is built, so changes made in between are used.
                    final String url = "http://"+adapter.activity.ipAddress+"/uploads/"+adapter.activity.secondImageName;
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
