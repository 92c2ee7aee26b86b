/*
 * Shows the user's buy tags in a pull-to-refresh, load-more list, lets several be selected in an
 * action mode, and deletes tags on the server. onCreateView registers two local broadcast
 * receivers, and onDestroyView unregisters them. onActivityCreated reads the server address and
 * user details from "MyPref", wires the list's listeners to this fragment and, when a network is
 * connected, starts LoadTagsTask. The selection list, adapter and action mode are shared fields
 * that onSelectionToggled keeps in step, and deleteTag reports back through runnables posted to
 * the UI thread.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.MenuItem;
import com.costum.android.widget.PullAndLoadListView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fragment listing the user's buy tags with pull-to-refresh, load-more
 * and multi-selection in an action mode.
 */
public class Fragment_Buy extends SherlockFragment {
	
	protected String tagsResponse;
	Thread loadThread = null;
	ProgressBar progressBar;
	LinearLayout loadingLayout;
	int newMatchesFlag = 0;
	
	int pageNumber = 0;
	SharedPreferences prefs;
	BuyListAdapter tagAdapter;
	String ipAddress;
	PullAndLoadListView tagListView;
	ArrayList loadedTags;
	
	
	/**
	 * Holds the ids of the checked items; onSelectionToggled keeps it in step with the adapter's
	 * selection and empties it when the selected count reaches zero.
	 */
	ArrayList selectedItems = new ArrayList();
	

	ArrayList tagItems;
	
	List requestParams;
	HttpClient httpClient;
	HttpPost postRequest;
	List loadParams;
	String username, email, emailDomain;
	ActionMode actionMode;
	ImageView addButton;
	IntentFilter clearActionModeFilter;
	IntentFilter refreshListFilter;
	FragmentBuyActionmodeReceiver actionModeReceiver;
	FragmentBuyRefreshBuyListviewReceiver refreshListReceiver;
	
	/**
	 * Toggles the selection of the item at the given position and starts,
	 * finishes or retitles the action mode to match the selected count.
	 * @param position position of the item in the adapter
	 * @param tagId value added to or removed from the selected items
	 */
	final void onSelectionToggled(int position, String tagId) {
		// The state is read before the toggle below, so an item that was unselected is about to
		// become selected and its id is added; otherwise its id is removed.
		Boolean unseleced = tagAdapter.isUnselected(position);
		
		if (unseleced == false) {
			selectedItems.remove(tagId);
		
		}
		if (unseleced) {
			selectedItems.add(tagId);
			
			}
		tagAdapter.toggleSelection(position);
		

	    boolean hasCheckedItems = tagAdapter.getSelectedCount() > 0;

	    // The action mode starts with the first selection and finishes when the count drops to
	    // zero; in between it is only retitled.
	    if (hasCheckedItems && actionMode == null) {
	   	  actionMode = getSherlockActivity().startActionMode(new ActionModeCallback(Fragment_Buy.this));
	    } else if (!hasCheckedItems && actionMode != null) {
	   	  selectedItems.clear();
	   	  actionMode.finish();
	    }
	    

	    if (actionMode != null){
	    	
	   	   // For example, three selected items give the title "3 selected".
	   	   String title = (new StringBuilder(String.valueOf(tagAdapter.getSelectedCount()))).append(" selected").toString();  
		   actionMode.setTitle(title);
	    } 
	}
	
	
	/**
	 * Runs the HTTP call synchronously and posts all UI feedback with runOnUiThread, so it can run
	 * on a worker thread without touching views directly.
	 */
	public void deleteTag(String id) {

		try {
			httpClient = new DefaultHttpClient();
			postRequest = new HttpPost("http://" + ipAddress
					+ "/user_tags_delete.php");
			requestParams = new ArrayList(2);

			// The server receives the tag id as tag_id and the stored username as nn,
			// form-encoded.
			requestParams.add(new BasicNameValuePair("tag_id", id));
			requestParams.add(new BasicNameValuePair("nn", username));

			postRequest.setEntity(new UrlEncodedFormEntity(requestParams));
			ResponseHandler responseHandler = new BasicResponseHandler();
			String response = (String) httpClient.execute(postRequest,
					responseHandler);
			boolean successful = false;
			// Success is only a body equal to "delete successful" after trimming, ignoring case;
			// any other reply ends with no feedback at all.
			if (response.toString().trim().equalsIgnoreCase("delete successful")) {
				successful = true;
				
				
			}
			
			if (successful) {
				getActivity().runOnUiThread(new BuyDeleteSuccessRunnable(Fragment_Buy.this));
				
				
				
			} // end if
		} // end try
		catch (ConnectTimeoutException ioe) {
			// ConnectTimeoutException covers failing to connect, and SocketTimeoutException covers
			// waiting for data; both show a timeout toast, and every other failure runs the
			// delete-error runnable.
			getActivity().runOnUiThread(new TagTimeoutToastRunnable(
					this.getActivity(),
					"Connection to Deal timed out!"));
			;

		}catch (SocketTimeoutException se) {
			getActivity().runOnUiThread(new TagTimeoutToastRunnable(
					this.getActivity(),
					"Connection to Deal timed out"));
		}
		catch (Exception e) {
			getActivity().runOnUiThread(new BuyDeleteErrorRunnable(Fragment_Buy.this));

		} 
	}

	/**
	 * Returns true only when an active network exists and is connected.
	 */
	public boolean isNetworkAvailable() {
		boolean availability = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				availability = true;

			} else {
				availability = false;
			}

		}

		catch (Exception ce) {
			// If the check throws, for example when the fragment has no activity, it tries to swap
			// in a fresh Fragment_Buy in buy_root_frame, swallows any error from that, and returns
			// false.
			try{
			FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
			Fragment_Buy  newFragment = new Fragment_Buy();
			mTransaction.replace(R.id.buy_root_frame, newFragment);
			mTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			mTransaction.addToBackStack(null);
			mTransaction.commit();
			}catch(Exception e){
				
			}
		}
		return availability;

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress = prefs.getString("ip_address", "");
		
		username = prefs.getString("nname", "");
		email = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		
		// Views are found through the activity; this works because the view built in onCreateView
		// is already attached when onActivityCreated runs.
		tagListView = (PullAndLoadListView) getActivity().findViewById(R.id.buy_listview);
		
		tagListView.setItemsCanFocus(true);
		// Multiple choice mode lets several rows stay checked, matching the multi-select action
		// mode.
		tagListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progbar_frag_buy);
		loadingLayout = (LinearLayout) getActivity().findViewById(R.id.linlay_frag_buy);
		
		addButton = (ImageView) getActivity().findViewById(
				R.id.img_add_buy);
		
		addButton.setOnClickListener(new OpenInsertTagsListener(Fragment_Buy.this));
		

		tagListView.setOnScrollListener(new BuyScrollListener(Fragment_Buy.this));
		
		tagListView.setOnRefreshListener(new BuyRefreshListener(Fragment_Buy.this));
		
		
		
		tagListView.setOnLoadMoreListener(new BuyLoadMoreListener(Fragment_Buy.this));

	
		
		// The first page loads only when a network is connected; otherwise no load task starts
		// here.
		if(isNetworkAvailable()){
		
     	progressBar.setVisibility(View.VISIBLE);
		new LoadTagsTask(Fragment_Buy.this).execute();
		}
		
		
		tagItems = new ArrayList();
		tagItems.clear();
		
		tagListView.setOnItemClickListener(new BuyItemClickListener(Fragment_Buy.this));	

		tagListView.setOnItemLongClickListener(new BuyItemLongClickListener(Fragment_Buy.this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_buy, container, false);
		setHasOptionsMenu(true);

		clearActionModeFilter = new IntentFilter("clear_actionmode");
		actionModeReceiver = new FragmentBuyActionmodeReceiver(Fragment_Buy.this);
		// Registered here and unregistered in onDestroyView, so each created view holds one live
		// registration of each receiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(actionModeReceiver, clearActionModeFilter);
		
		refreshListFilter = new IntentFilter("refresh_buy_listview");
		refreshListReceiver = new FragmentBuyRefreshBuyListviewReceiver(Fragment_Buy.this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshListReceiver, refreshListFilter);
		return v;
	}
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(actionModeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshListReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.insert_tag:
			// Returning true marks the menu item as handled; other ids go to the superclass.
			Intent intent = new Intent(getActivity(), buy_insert_tags.class);
			startActivity(intent);

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

}
	
	@Override
	public void onStop(){
		super.onStop();
		
		
	}
	/**
	 * Only forwards to the superclass; becoming visible does not reload the list here.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	}
}
