/*
 * Shows one seller's profile header and items grid, and returns a tapped item to the activity that
 * launched it. onCreate reads the server address and stored user details from the "MyPref"
 * preferences. It takes the seller's nickname, picture path, ratings and join month and year from
 * the launching Intent and fills the header. It then starts ProfilePicLoader on a thread and, only
 * when a network is connected, ItemsLoader, which calls loadSellerItems. That method posts the
 * nickname to the server, parses the returned JSON array into CompanyRecord objects held in items,
 * and hands every view change to the UI thread through small Runnable classes.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.etsy.android.grid.StaggeredGridView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sellers_items extends SherlockFragmentActivity {
	SharedPreferences prefs;
	/**
	 * Server host taken from preferences; every request URL here and in ProfileImageTask is built
	 * from it, and it is empty when the preference is missing.
	 */
	String ipAddress;
	String userName;
	String email;
	String emailDomain;
	/**
	 * The stored img_path preference, which ProfilePicLoader checks before it fetches picPath, the
	 * seller's picture path from the launching Intent.
	 */
	String imagePath;
	CircleImageView profilePic;
	TextView nicknameView;
	/**
	 * Shows the item count; the error handlers set it to "0" and ItemCountSetter writes the parsed
	 * count.
	 */
	TextView totalItemsView;
	TextView joinDateView;
	TextView viewCommentsView;
	ProgressBar positiveRatingBar;
	ProgressBar negativeRatingBar;
	/**
	 * Written by ProfileImageTask on its background thread and read by the same task on the UI
	 * thread once the download ends.
	 */
	Bitmap profileBitmap;
	String nickname;
	String picPath;
	String positiveRate;
	String negativeRate;
	String accMonth;
	String accYear;
	String monthName;
	HttpPost postRequest;
	HttpClient httpClient;
	List params;
	ProgressBar loadingBar;
	/**
	 * Raw body of the last items request with a newline after each line, or null when the request
	 * failed.
	 */
	protected String jsonResponse;
	/**
	 * Rebuilt by every loadSellerItems call on the worker thread, with one CompanyRecord per JSON
	 * element.
	 */
	ArrayList items;
	ProductListAdapter adapter;
	StaggeredGridView itemGrid;
	/**
	 * Not assigned in this class; loadSellerItems copies the current values of sellerId and
	 * sellerName into every record.
	 */
	String sellerId;
	String sellerName;
	/**
	 * Length of the last parsed JSON array; a request that fails before parsing leaves the
	 * previous value.
	 */
	int itemCount = 0;

	/**
	 * Reports online only when an active network exists and says it is connected; a null
	 * NetworkInfo, which the platform returns when there is no default network, or any exception
	 * counts as offline.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager conMan = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMan.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Runs on the ItemsLoader thread, so every view change is posted to the UI thread. A failed
	 * request or unparseable JSON leaves items empty and the adapter unset.
	 */
	public void loadSellerItems() {
		boolean isValidRequest = true;
		// A new client and POST are built on every call and stored in fields, replacing those from
		// any earlier call.
		this.httpClient = new DefaultHttpClient(new BasicHttpParams());
		this.postRequest = new HttpPost("http://" + this.ipAddress
				+ "/sellers_items_all_items.php");
		InputStream content = null;
		this.jsonResponse = null;
		try {
			this.params = new ArrayList(2);
			// The seller is identified to the server by nickname alone; sellerId is not sent.
			this.params.add(new BasicNameValuePair("nickname", this.nickname));
			this.postRequest
					.setEntity(new UrlEncodedFormEntity(this.params));
			content = this.httpClient.execute(this.postRequest).getEntity()
					.getContent();
			// Each line is read through an 8-character buffer and gets a newline appended, so a
			// one-line body "[]" is kept as "[]\n".
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					content, "UTF-8"), 8);
			StringBuilder contentBuilder = new StringBuilder();
			while (true) {
				String line = reader.readLine();
				if (line == null)
					break;
				contentBuilder.append(new StringBuilder(String.valueOf(line))
						.append("\n").toString());
			}
			this.jsonResponse = contentBuilder.toString();
		} catch (ConnectTimeoutException e) {
			isValidRequest = false;
			runOnUiThread(new ConnectTimeoutHandler(this));
		} catch (SocketTimeoutException e) {
			isValidRequest = false;
			runOnUiThread(new SocketTimeoutHandler(this));
		} catch (Exception e) {
			isValidRequest = false;
			runOnUiThread(new GenericErrorHandler(this));
		} finally {
			// The close runs on success and failure alike; if it throws, the request is marked
			// invalid even though the body was already read, so parsing is skipped.
			try {
				if (content != null)
					content.close();
			} catch (Exception e) {
				isValidRequest = false;
				runOnUiThread(new CloseErrorHandler(this));
			}
		}
		// items is replaced before any parsing, so after a failed request it is an empty list,
		// never null or stale.
		this.items = new ArrayList();
		this.items.clear();

		if (isValidRequest) {
			try {
				List faveds = new ArrayList();
				List images = new ArrayList();
				List image1s = new ArrayList();
				List image2s = new ArrayList();
				List image3s = new ArrayList();
				List lats = new ArrayList();
				List lngs = new ArrayList();
				List addLines = new ArrayList();
				List countryNames = new ArrayList();
				List countryCodes = new ArrayList();
				List adminAreas = new ArrayList();
				List postalCodes = new ArrayList();
				List suAdminAreas = new ArrayList();
				List localities = new ArrayList();
				List subthorFares = new ArrayList();
				List prodNames = new ArrayList();
				List prices = new ArrayList();
				List descriptions = new ArrayList();
				List tag1s = new ArrayList();
				List tag2s = new ArrayList();
				List tag3s = new ArrayList();
				List prodIds = new ArrayList();
				List sellerIds = new ArrayList();
				List sellerNames = new ArrayList();
				List categories = new ArrayList();
				
				// Anything other than a JSON array in the body throws JSONException and takes the
				// catch branch below.
				JSONArray productDataArray = new JSONArray(this.jsonResponse);
				// The count is posted before any record is built: for a three-element array the
				// header shows "3" even if the second element then turns out not to be an object.
				this.itemCount = productDataArray.length();
				String count = String.valueOf(this.itemCount);
				runOnUiThread(new ItemCountSetter(this, count));

				for (int i = 0; i < productDataArray.length(); i++) {
					// getJSONObject throws when an element is not an object; the records added
					// before it stay in items, but the adapter is not set.
					JSONObject productData = productDataArray.getJSONObject(i);
					// optString yields "" for a missing key, so absent fields become empty strings
					// rather than errors.
					String categoryData = productData.optString("category");
					categories.add(categoryData);
					String favedData = productData.optString("faved");
					faveds.add(favedData);
					// Seller id and name come from the activity, so every record in one load
					// carries the same pair.
					String sellerIdData = this.sellerId;
					sellerIds.add(sellerIdData);
					String sellerNameData = this.sellerName;
					sellerNames.add(sellerNameData);
					String imageData = productData.optString("image");
					images.add(imageData);
					String image1Data = productData.optString("image1");
					image1s.add(image1Data);
					String image2Data = productData.optString("image2");
					image2s.add(image2Data);
					String image3Data = productData.optString("image3");
					image3s.add(image3Data);
					String productNameData = productData.optString("product_name");
					prodNames.add(productNameData);
					String latData = productData.optString("lat");
					lats.add(latData);
					String priceData = productData.optString("price_range");
					prices.add(priceData);
					String descriptionData = productData.optString("description");
					descriptions.add(descriptionData);
					String tag1Data = productData.optString("tag1");
					tag1s.add(tag1Data);
					String tag2Data = productData.optString("tag2");
					tag2s.add(tag2Data);
					String tag3Data = productData.optString("tag3");
					tag3s.add(tag3Data);
					String prodIdData = productData.optString("product_id");
					prodIds.add(prodIdData);
					String lngData = productData.optString("lng");
					lngs.add(lngData);
					String addLineData = productData.optString("addLine");
					addLines.add(addLineData);
					String countryNameData = productData.optString("country_name");
					countryNames.add(countryNameData);
					String countryCodeData = productData.optString("country_code");
					countryCodes.add(countryCodeData);
					String adminAreaData = productData.optString("admin_area");
					adminAreas.add(adminAreaData);
					String postalCodeData = productData.optString("postal_code");
					postalCodes.add(postalCodeData);
					String suAdminAreaData = productData.optString("subadmin_area");
					suAdminAreas.add(suAdminAreaData);
					String localitiyData = productData.optString("locality");
					localities.add(localitiyData);
					String subthorData = productData.optString("subThoroughFare");
					subthorFares.add(subthorData);
					
					// Each value goes to its own CompanyRecord setter: product id goes to
					// setProductId, name to setProductName, coordinates to setLat and setLng,
					// and so on. The adapter has to read the same slots back.
					CompanyRecord record = new CompanyRecord();
					record.setFaved(favedData);
					record.setImage(imageData);
					record.setImage1(image1Data);
					record.setImage2(image2Data);
					record.setImage3(image3Data);
					record.setProductId(prodIdData);
					record.setProductName(productNameData);
					record.setDescription(descriptionData);
					record.setPriceRange(priceData);
					record.setTag1(tag1Data);
					record.setTag2(tag2Data);
					record.setTag3(tag3Data);
					record.setLat(latData);
					record.setLng(lngData);
					record.setAddLine(addLineData);
					record.setCountryName(countryNameData);
					record.setCountryCode(countryCodeData);
					record.setAdminArea(adminAreaData);
					record.setPostalCode(postalCodeData);
					record.setSubadminArea(suAdminAreaData);
					record.setLocality(localitiyData);
					record.setSubThoroughFare(subthorData);
					// setCategory receives the seller id, setSource the seller name and setCode
					// the JSON category; any code reading a record must look in these slots.
					record.setCategory(sellerIdData);
					record.setSource(sellerNameData);
					record.setCode(categoryData);

					this.items.add(record);
				}
			} catch (JSONException e) {
				runOnUiThread(new ResetCountRunnable(this));
				isValidRequest = false;
			}
		}
		// On failure this method hides the spinner itself; on success it only posts
		// SetItemsAdapterRunnable and does not touch the spinner here.
		if (!isValidRequest) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadingBar.setVisibility(View.GONE);
				}
			});
		} else {
			runOnUiThread(new SetItemsAdapterRunnable(this));
		}
	}

	@Override
	public void onBackPressed() {
		Intent newData = new Intent();
		// RESULT_CANCELED tells the caller no item was picked; SellerItemClickListener returns 12
		// instead.
		setResult(RESULT_CANCELED, newData);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sellers_items);
		// Missing preferences fall back to "", so with no stored ip_address the request URLs have
		// no host.
		this.prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		this.ipAddress = this.prefs.getString("ip_address", "");
		this.userName = this.prefs.getString("nname", "");
		this.email = this.prefs.getString("email_add", "");
		this.emailDomain = this.prefs.getString("email_domain", "");
		this.imagePath = this.prefs.getString("img_path", "");

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));
		// Keeps the keyboard closed on entry.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.profilePic = ((CircleImageView) findViewById(R.id.profilepic_si));
		this.nicknameView = ((TextView) findViewById(R.id.tv_nn_si));
		this.totalItemsView = ((TextView) findViewById(R.id.tv_total_items_si));
		this.joinDateView = ((TextView) findViewById(R.id.tv_join_date_si));
		this.negativeRatingBar = ((ProgressBar) findViewById(R.id.ratingbar_red_sellers_items));
		this.positiveRatingBar = ((ProgressBar) findViewById(R.id.ratingbar_green_sellers_items));
		this.viewCommentsView = ((TextView) findViewById(R.id.tv_view_comments));
		this.loadingBar = ((ProgressBar) findViewById(R.id.progbar_sellers_items));
		this.itemGrid = ((StaggeredGridView) findViewById(R.id.staggeredGridView_sellers_items));
		// The launching Intent must carry extras, because getExtras returns null otherwise and the
		// next line throws. negativeRate, positiveRate and accMonth are dereferenced below, so
		// those three extras must also be present.
		Bundle extras = getIntent().getExtras();
		this.nickname = extras.getString("nickname");
		this.picPath = extras.getString("picpath");
		this.positiveRate = extras.getString("positive_rate");
		this.negativeRate = extras.getString("negative_rate");
		this.accMonth = extras.getString("acc_month");
		this.accYear = extras.getString("acc_year");

		this.viewCommentsView
				.setOnClickListener(new OpenSellerCommentsListener(this));

		// The progress drawables must be LayerDrawables with at least three layers; otherwise the
		// cast or getDrawable(2) throws.
		LayerDrawable negLayers = (LayerDrawable) this.negativeRatingBar
				.getProgressDrawable();
		// Layer 2 is the progress layer, tinted red; layers 0 and 1 are set to white.
		negLayers.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
		negLayers.getDrawable(1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		negLayers.getDrawable(0).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		LayerDrawable posLayers = (LayerDrawable) this.positiveRatingBar
				.getProgressDrawable();
		posLayers.getDrawable(2)
				.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
		posLayers.getDrawable(1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		posLayers.getDrawable(0).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		// Ratings must be integer strings such as "75"; "75.5" or an empty string throws
		// NumberFormatException out of onCreate.
		this.negativeRatingBar.setProgress(Integer.parseInt(this.negativeRate));
		this.positiveRatingBar.setProgress(Integer.parseInt(this.positiveRate));

		// The month is matched as the exact text "1" to "12"; "01" or any other value matches
		// nothing and leaves monthName null, which the join-date text then prints as "null".
		if (this.accMonth.equalsIgnoreCase("1")) {
			this.monthName = "January";
		}
		if (this.accMonth.equalsIgnoreCase("2")) {
			this.monthName = "February";
		}
		if (this.accMonth.equalsIgnoreCase("3")) {
			this.monthName = "March";
		}
		if (this.accMonth.equalsIgnoreCase("4")) {
			this.monthName = "April";
		}
		if (this.accMonth.equalsIgnoreCase("5")) {
			this.monthName = "May";
		}
		if (this.accMonth.equalsIgnoreCase("6")) {
			this.monthName = "June";
		}
		if (this.accMonth.equalsIgnoreCase("7")) {
			this.monthName = "July";
		}
		if (this.accMonth.equalsIgnoreCase("8")) {
			this.monthName = "August";
		}
		if (this.accMonth.equalsIgnoreCase("9")) {
			this.monthName = "September";
		}
		if (this.accMonth.equalsIgnoreCase("10")) {
			this.monthName = "October";
		}
		if (this.accMonth.equalsIgnoreCase("11")) {
			this.monthName = "November";
		}
		if (this.accMonth.equalsIgnoreCase("12")) {
			this.monthName = "December";
		}

		this.joinDateView.setText("Joined on " + this.monthName + " "
				+ this.accYear);
		this.nicknameView.setText(this.nickname);
		// Grid taps are handled by SellerItemClickListener, which closes this activity with result
		// code 12.
		this.itemGrid.setOnItemClickListener(new SellerItemClickListener(this));

		// The picture thread starts without the connectivity check; only the items load is gated,
		// so when offline no items request runs and the spinner is never shown.
		new Thread(new ProfilePicLoader(this)).start();
		if (isNetworkAvailable()) {
			new Thread(new ItemsLoader(this)).start();
		}
	}
}
