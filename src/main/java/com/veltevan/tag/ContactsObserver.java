package com.veltevan.tag;

import android.database.ContentObserver;

class ContactsObserver extends ContentObserver {
	
	final velteVan_service service;
	
	
public ContactsObserver(velteVan_service chatService) {
	super(null);
	service = chatService;
}

	@Override
	public void onChange(boolean selfChange)
	{
		super.onChange(selfChange);
		System.out.println("Contacts ContentObserver onChange!");
		
		new ContactsUploadTask(service).execute();
	}
	
}
