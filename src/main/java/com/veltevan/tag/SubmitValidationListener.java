/*
 * Validates the edit form on submit. When it passes and the network is available, it starts
 * uploads for changed images and then a final save thread. Each empty required field gets a hint
 * and adds one to the error count, and any error stops everything. Every image upload and the
 * final save run on separate threads, started one after another without waiting for each other.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

class SubmitValidationListener implements View.OnClickListener {
    final edit_product_sell activity;

    SubmitValidationListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //validation first
        int errorCounter = 0 ;
        // Hints show only while a field is empty, so each message appears in the box it refers to.
        if(activity.priceLimitInput.getText().toString().isEmpty()){
            activity.priceLimitInput.setHint("Please enter a price limit!");
            errorCounter++;
        }
        if(activity.nameInput.getText().toString().isEmpty()){
            activity.nameInput.setHint("Please enter a name!");
            errorCounter++;
        }
        if(activity.priceInput.getText().toString().isEmpty()){
            activity.priceInput.setHint("Please enter price in HKD!");
            errorCounter++;
        }
        if(activity.descriptionInput.getText().toString().isEmpty()){
            activity.descriptionInput.setHint("Please describe your item!");
            errorCounter++;
        }
        // Only one of the three tags needs to be filled. When all three are empty, the hint goes
        // on the first tag box only.
        if(activity.tag1Input.getText().toString().isEmpty()&&activity.tag2Input.getText().toString().isEmpty()&&activity.tag3Input.getText().toString().isEmpty()){
            activity.tag1Input.setHint("Please enter a tag!");
            errorCounter++;
        }
        // All four upload names must be non-null here, or equalsIgnoreCase throws.
        if(activity.uploadName1.equalsIgnoreCase("")&&activity.uploadName2.equalsIgnoreCase("")&&activity.uploadName3.equalsIgnoreCase("")&&activity.uploadName4.equalsIgnoreCase("")){
            Toast.makeText(activity, "Please insert at least one image!", Toast.LENGTH_SHORT).show();
            errorCounter++;
        }
        // Every check runs before this test, so the user sees all hints at once. For example, an
        // empty name and an empty price give errorCounter 2, and nothing is sent.
        if(errorCounter==0){
            if(activity.isNetworkAvailable()){
                // A slot uploads when its name is not the same String object as the saved name, is
                // not empty, and has an image source. The progress indicator is turned on before
                // the thread starts.
                if(activity.uploadName1!=activity.savedUploadName1
                        && ((!activity.uploadName1.equalsIgnoreCase("")))
                        &&activity.uploadName2!=null && activity.imageSource1!=null){
                    activity.setProgressBarIndeterminateVisibility(true);

                    new Thread(new UploadFirstImageTask(this)).start();

                }
                if(activity.uploadName2!=activity.savedUploadName2
                        && ((!activity.uploadName2.equalsIgnoreCase("")))
                        &&activity.uploadName2!=null && activity.imageSource2!=null){
                    activity.setProgressBarIndeterminateVisibility(true);
                    new Thread(new UploadSecondImageTask(this)).start();

                }
                if(activity.uploadName3!=activity.savedUploadName3
                        && ((!activity.uploadName3.equalsIgnoreCase("")))
                        &&activity.uploadName2!=null && activity.imageSource3!=null){
                    activity.setProgressBarIndeterminateVisibility(true);
                    new Thread(new UploadThirdImageTask(this)).start();
                }
                if(activity.uploadName4!=activity.savedUploadName4
                        && ((!activity.uploadName4.equalsIgnoreCase("")))
                        &&activity.uploadName2!=null && activity.imageSource4!=null){
                    activity.setProgressBarIndeterminateVisibility(true);
                    new Thread(new UploadFourthImageTask(this)).start();
                }
                // The save thread starts right after the upload threads without joining them, so
                // saveProduct and saveLocation can run while uploads are still in progress.
                activity.workerThread = new Thread(new FinishSubmitTask(this));
                activity.workerThread.start();

            }
        }
    }
}
