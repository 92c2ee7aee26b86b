/*
 * Lists all offers in a staggered grid. onCreate reads the server address and user identity from
 * the "MyPref" preferences, shows the progress bar and starts LoadOffersTask with this activity.
 * The refresh action starts LoadOffersTask again along with ResetOffersTask. The package-level
 * fields (HTTP client and post, name-value list, offers, adapter) are state the tasks can read and
 * replace.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

/**
 * display view_all_offers activity that view details of all offers
 */
public class view_all_offers extends SherlockFragmentActivity {
	// set global variables
	// for preferences
	SharedPreferences prefs;
	String ipAddress;
	String nickname;
	String email;
	String emailDomain;

	// for array of products
	ArrayList offers;
	// http functions to transfer data
	HttpClient httpClient;
	/**
	 * Built anew by whichever task sends a request.
	 */
	HttpPost httpPost;
	// list to hold name-value pairs to be transferred to server
	List params;
	List resetParams;
	/**
	 * The adapter that backs offersList.
	 */
	OffersAdapter offersAdapter;
	protected String response;
	StaggeredGridView offersList;

	Context context;

	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_all_offers);

		// MODE_PRIVATE keeps the file private to this app, so other activities that read "MyPref"
		// with the same keys see the same values.
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		// The action bar background comes from this hex colour string.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));

		context = this.context;

		// hide keyboard at startup
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// get IP address from preferences
		ipAddress = prefs.getString("ip_address", "");
		nickname = prefs.getString("nname", "");
		email = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");

		offersList = (StaggeredGridView) findViewById(R.id.gridview_view_offers);

		progressBar = (ProgressBar) findViewById(R.id.progbar_view_all_offers);
		// Made visible before loading starts.
		progressBar.setVisibility(View.VISIBLE);

		// load offers
		new LoadOffersTask(this).execute();

	}

	// inflate the refresh
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.refresh_icon, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// handle click on actionbar refresh button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the refresh item is handled here; every other item goes to the superclass.
		switch (item.getItemId()) {
		case R.id.actionbarRefresh:

			// Both tasks are started back to back with execute(), and this method returns
			// immediately.
			new LoadOffersTask(this).execute();
			new ResetOffersTask(this).execute();

			// Returning true marks the refresh click as consumed.
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
