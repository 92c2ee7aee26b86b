/*
 * Starts a ChatImageTask with the chat fragment's current imagePath as its only argument; any
 * exception while creating or starting the task is swallowed.
 */
package com.veltevan.tag;

class ImageLoadRunnable implements Runnable {
	final Fragment_Chat fragmentChat;

	ImageLoadRunnable(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}

	public void run(){
		try {
		
			String imageUrl = "http://" + fragmentChat.ipAddress + "/uploads/" + fragmentChat.imagePath ;
			
			new ChatImageTask(fragmentChat).execute(new String[]{fragmentChat.imagePath});
	} catch (NumberFormatException e) {

	} catch (Exception e) {
		
	}
}
}
