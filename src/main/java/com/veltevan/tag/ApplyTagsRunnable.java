/*
 * Runs on the UI thread after LoadTagsTask has filled the Buy fragment's fields, and either binds
 * the loaded tags to the tag list or shows the empty layout, depending on the raw response text.
 */
package com.veltevan.tag;

import android.view.View;

class ApplyTagsRunnable implements Runnable {
	final LoadTagsTask loadTask;

	ApplyTagsRunnable(LoadTagsTask task) {
		loadTask = task;
	}

	public void run() {

		try{
			// Any response containing the substring "[]" counts as empty, so the adapter is built
			// only when that text is absent.
			if(!loadTask.fragmentBuy.tagsResponse.contains("[]")){
				
		
				loadTask.fragmentBuy.tagAdapter = new BuyListAdapter(loadTask.fragmentBuy.getActivity(), loadTask.fragmentBuy.loadedTags);
				loadTask.fragmentBuy.tagListView.setAdapter(loadTask.fragmentBuy.tagAdapter);	
				loadTask.fragmentBuy.progressBar.setVisibility(View.GONE);
				
			}	
			if(loadTask.fragmentBuy.tagsResponse.contains("[]")){
				// This already runs on the UI thread, so runOnUiThread runs ShowEmptyViewRunnable
				// at once instead of queueing it.
				loadTask.fragmentBuy.getActivity().runOnUiThread(new ShowEmptyViewRunnable(this));
	
				
			}
		}catch (Exception g) {
			
		}
		
		
	

	}
}
