/*
 * Activity that shows the user's offers in a staggered grid. onCreate reads the server address and
 * user details from MyPref, shows the progress bar, registers UserOffersReceiver for local
 * refresh_user_offer broadcasts and starts an OffersLoadTask. onDestroy unregisters the receiver.
 * The refresh action empties the list and starts a UserOffersStarter on a new thread. The refresh
 * handler dereferences the items and adapter fields, which this class does not assign, so they
 * have to be set before refresh is chosen.
 */
package com.veltevan.tag;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class user_offers extends SherlockFragmentActivity
{
	SharedPreferences prefs = null;
	StaggeredGridView gridView;
	List<NameValuePair> loadParams;
	UserOffersAdapter adapter;
	ArrayList<TaggedContact> items;
	IntentFilter filter;
	UserOffersReceiver receiver;
	ProgressBar progressBar;
	HttpClient httpClient;
	HttpPost httpPost;
	String ipAddress;
	String nickname;
    String email;
    String emailDomain;
    protected String response;
	List<NameValuePair> params;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_offers);
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0078CC")));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Each missing preference key falls back to an empty string.
		this.ipAddress = prefs.getString("ip_address", "");
        this.nickname = prefs.getString("nname", "");
        this.email = prefs.getString("email_add", "");
        this.emailDomain = prefs.getString("email_domain", "");
        gridView = (StaggeredGridView) findViewById(R.id.gridview_user_offers);
		progressBar = (ProgressBar) findViewById(R.id.progbar_user_offers);
		progressBar.setVisibility(View.VISIBLE);
		filter = new IntentFilter("refresh_user_offer");
		receiver = new UserOffersReceiver(this);
		// Registered with the local broadcast manager, so only in-app broadcasts with action
		// refresh_user_offer reach the receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		// An empty Void array is passed because the task takes no arguments.
		new OffersLoadTask(this).execute(new Void[0]);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		// Inflating this menu supplies the actionbarRefresh item handled in onOptionsItemSelected.
		inflater.inflate(R.menu.refresh_icon, menu);
		return true;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver does not outlive the activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    // Handle item selection
	    switch (item.getItemId())
		{
	        case R.id.actionbarRefresh:
	        	// Clearing the list and notifying the adapter empties the grid at once, before the
	        	// reload starts.
	        	items.clear();
	        	adapter.notifyDataSetChanged();
	        	// The reload runs on a plain thread rather than an AsyncTask, so UserOffersStarter
	        	// cannot touch views directly.
	        	Thread thread = new Thread(new UserOffersStarter(this));
	        	thread.start();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

}
