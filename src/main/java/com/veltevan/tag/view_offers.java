/*
 * Shows one product's offers. onCreate reads the server address and identity from "MyPref", takes
 * product_id, product_name and imagename from the launching intent, and fills the id and name
 * labels. It then loads the product image on a plain thread through LoadOfferImageRunnable and
 * starts LoadBuysTask to fill the grid. Refresh runs ReloadOffersRunnable on the UI thread.
 * ResetTask reads productId and ipAddress from here and overwrites httpClient, httpPost and resetParams.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

/**
 * display view_offers activity that view details of all offers to a product
 */
public class view_offers extends SherlockFragmentActivity {
	SharedPreferences prefs;
	String ipAddress;
	String nickname;
	/**
	 * Comes from the intent extras and is posted by ResetTask as product_id.
	 */
	String productId;
	String productName;
	String email;
	String emailDomain;
	ImageView productImage;
	TextView productIdLabel;
	TextView productNameLabel;
	String imageName;
	/**
	 * Every ResetTask run replaces httpClient, httpPost and resetParams with new objects.
	 */
	HttpClient httpClient;
	HttpPost httpPost;
	List params;
	List resetParams;
	ArrayList buys;
	/**
	 * The adapter that backs buysList with the product's offers.
	 */
	BuysAdapter buysAdapter;
	StaggeredGridView buysList;
	ProgressBar progressBar;

	/**
	 * The reply of product_buy_read.php, read by LoadBuysTask and BuysUiUpdater.
	 */
	protected String response;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_offers);
		// The same "MyPref" file and keys that view_all_offers reads.
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));

		// hide keyboard at startup
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// get IP address from preferences
		ipAddress = prefs.getString("ip_address", "");
		nickname = prefs.getString("nname", "");
		email = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");

		productIdLabel = (TextView) findViewById(R.id.vo_product_id);
		productNameLabel = (TextView) findViewById(R.id.vo_product_name);
		productImage = (ImageView) findViewById(R.id.vo_image);
		buysList = (StaggeredGridView) findViewById(R.id.gridview_view_offers);

		progressBar = (ProgressBar) findViewById(R.id.progbar_view_offers);
		// Shown before the image and offers start loading.
		progressBar.setVisibility(View.VISIBLE);

		Intent retrieveIntent = getIntent();
		// getExtras() returns null when the intent has no extras, so the getString calls that
		// follow would throw. This activity must be started with a bundle.
		Bundle retrieveBundle = retrieveIntent.getExtras();
		this.productId = retrieveBundle.getString("product_id");
		this.productName = retrieveBundle.getString("product_name");
		// The key is the lower-case "imagename", unlike the extra keys used by
		// Image4ClickListener.
		this.imageName = retrieveBundle.getString("imagename");

		// The labels are set before any loading, straight from the intent values.
		this.productIdLabel.setText(productId);
		this.productNameLabel.setText(productName);

		// The image is fetched on its own thread so onCreate is not held up. View changes from
		// that thread must be posted back to the UI thread.
		new Thread(new LoadOfferImageRunnable(this)).start();
		// Offers are loaded in parallel with the image, and nothing orders the two.
		new LoadBuysTask(this).execute();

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
		switch (item.getItemId()) {
		case R.id.actionbarRefresh:

			// Runs on the UI thread: it shows the progress bar, then starts the tasks.
			new ReloadOffersRunnable(this).run();

			// Returning true marks the refresh click as consumed.
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
