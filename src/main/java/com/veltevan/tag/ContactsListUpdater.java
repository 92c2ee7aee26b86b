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
		task.page.productDb = new NavDrawerAdapter(task.page, task.page.pendingItems);
		task.page.rightDrawerList.setAdapter(task.page.productDb);
		
		result.contains("[]");
	}
}
