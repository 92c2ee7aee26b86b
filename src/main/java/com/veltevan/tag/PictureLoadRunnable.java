/*
 * Starts an ImageFetchTask for the chat fragment's picturePath, which downloads that upload and
 * shows it in profileImage; any exception while starting the task is swallowed.
 */
package com.veltevan.tag;

class PictureLoadRunnable implements Runnable {
	final Fragment_Chat fragmentChat;

	PictureLoadRunnable(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}

	public void run(){
		try {
		
			String pictureUrl = "http://" + fragmentChat.ipAddress + "/uploads/" + fragmentChat.picturePath ;
			
			new ImageFetchTask(fragmentChat).execute(fragmentChat.picturePath);
	} catch (NumberFormatException e) {

	} catch (Exception e) {
		
	}
}
}
