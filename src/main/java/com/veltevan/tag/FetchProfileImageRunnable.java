/*
 * Background job that starts a ProfileImageLoadTask for the activity's sellerPicPath when the
 * activity's imagePath is not the text NULL; any exception thrown here is swallowed.
 */
package com.veltevan.tag;

class FetchProfileImageRunnable implements Runnable {

	final seller_comments activity;

	FetchProfileImageRunnable(seller_comments activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			
			if(!this.activity.imagePath.trim().equalsIgnoreCase("NULL") &&
					this.activity.imagePath != null && this.activity.imagePath != "") {
				new ProfileImageLoadTask(this.activity).execute(this.activity.sellerPicPath);
			}

		} catch (NumberFormatException e) { 
		
		} catch (Exception ee) { 
		
		}
	}
}
