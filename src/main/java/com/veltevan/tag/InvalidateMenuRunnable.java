package com.veltevan.tag;

/**
 * Asks the activity to rebuild its options menu, wrapped as a Runnable so it can be posted.
 */
class InvalidateMenuRunnable implements Runnable {
	final userpage activity;


	InvalidateMenuRunnable(userpage activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.supportInvalidateOptionsMenu();
	}
}
