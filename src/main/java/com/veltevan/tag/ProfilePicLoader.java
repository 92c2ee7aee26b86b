package com.veltevan.tag;

/**
 * Starts the profile image download when the stored image path is set.
 */
class ProfilePicLoader implements Runnable {
	final sellers_items activity;

	ProfilePicLoader(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Only loads the seller's picture when the own stored image path is set
			if ((!activity.imagePath.trim().equalsIgnoreCase(
					"NULL"))
					&& (activity.imagePath != null)
					&& (activity.imagePath != "")) {
				new ProfileImageTask(activity)
						.execute(new String[] { activity.picPath });
			}
		} catch (NumberFormatException e) {
		} catch (Exception e) {
		}
	}
}
