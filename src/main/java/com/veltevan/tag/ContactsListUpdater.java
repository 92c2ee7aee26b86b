/*
 * Runs on the UI thread once contacts are parsed, binding a new NavDrawerAdapter over the page's
 * contact items to the right drawer list.
 */
package com.veltevan.tag;

class ContactsListUpdater implements Runnable
{
    final FetchContactsTask task;
	private final String result;

	ContactsListUpdater(FetchContactsTask task, String result)
	{
		this.task = task;
		this.result = result;
	}
	
	public void run()
	{
		task.page.contactsAdapter = new NavDrawerAdapter(task.page, task.page.contactItems);
		task.page.rightDrawerList.setAdapter(task.page.contactsAdapter);
		
		result.contains("[]");
	}
}
