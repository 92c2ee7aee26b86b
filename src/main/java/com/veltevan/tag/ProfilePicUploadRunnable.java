/*
 * Updates the page's profile picture name, then uploads filePath; both page fields must be set
 * before run, and every exception is swallowed.
 */
package com.veltevan.tag;

class ProfilePicUploadRunnable implements Runnable {

	final userpage userPage;
	
	ProfilePicUploadRunnable(userpage userPage) {
		this.userPage = userPage;
	}

	public void run() {
		try {
			userPage.updateProfilePic(userPage.uploadFileName);
			userPage.uploadFile(userPage.filePath);
		} catch (NumberFormatException nfex) {
		} catch (Exception w) {
		}
	}

}
