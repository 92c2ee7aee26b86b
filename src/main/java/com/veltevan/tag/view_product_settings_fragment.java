/*
 * Shows one product from the launching intent's extras: tags, favourite label, up to four images
 * and a location line. onCreate finds the views, fills fields from extras, hides empty image
 * slots, registers a local receiver and starts a StatusCheckRunnable thread and four image
 * loaders. Helper classes get this activity, so its fields are state shared with them.
 * onActivityResult forwards an item picked in a child screen to this screen's caller and closes,
 * and onDestroy removes the map1 fragment and unregisters the receiver.
 */
package com.veltevan.tag;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class view_product_settings_fragment extends SherlockFragmentActivity {

	TextView productIdText;
	TextView productNameText;
	TextView priceText;
	TextView descriptionText;
	TextView tag1Text;
	TextView tag2Text;
	TextView tag3Text;
	TextView locationText;
	TextView sellerItemsText;
	TextView timestampText;

	String productId;
	String productName;
	String priceRange;
	String description;
	String location;
	String tag1;
	String tag2;
	String tag3;
	String timestamp;
	Button buyButton;
	String nickname;
	Button chatUserButton;
	Button favouriteButton;
	String emailAddress;
	String emailDomain;
	ImageButton backButton;
	String ipAddress;
	LinearLayout upperLayout;
	LinearLayout lowerLayout;
	LinearLayout upperLayout1;
	LinearLayout lowerLayout1;
	LinearLayout upperLayout2;
	LinearLayout lowerLayout2;

	ImageView image1View;
	ImageView image2View;
	ImageView image3View;
	ImageView image4View;

	ViewStub priceViewStub;
	Button submitPriceButton;
	ProgressBar progressBar;
	TextView priceUsdLabel;
	EditText buyPriceInput;

	LinearLayout previousPriceBox;
	LinearLayout priceBox;
	LinearLayout submitButtonBox;
	TextView offerTimestampText;
	TextView offeredPriceText;
	TextView offeredPriceLabel;
	TextView confirmedText;
	TextView timestampLabel;
	TextView confirmedLabel;

	/**
	 * The raw lat and lng extras, as text.
	 */
	String latString;
	String lngString;
	/**
	 * Registered in onCreate and unregistered in onDestroy, using this same instance both times.
	 */
	ViewProductSettingsFragmentFinishReceiver finishReceiver;
	IntentFilter finishFilter;

	/**
	 * Parsed from latString and lngString. They stay 0.0 when the extras block fails before or
	 * during parsing.
	 */
	double latitude;
	double longitude;

	/**
	 * Opened from "MyPref" in onCreate, which reads ip_address, nname, email_add and email_domain
	 * from it.
	 */
	SharedPreferences preferences;

	String subThoroughfare;
	String locality;
	String subadminArea;
	String postalCode;
	String countryName;
	String countryCode;
	String adminArea;
	String addLine;

	String sellerNickname;
	String sellerPicPath;

	/**
	 * The "faved" extra. "0" labels the favourite button "+ Favourite", "1" labels it "-
	 * Favourite", and any other value leaves the layout's text.
	 */
	String favedFlag;
	int counter = 0;
	/**
	 * Holds the StatusCheckRunnable thread at first and the first image loader's thread
	 * afterwards. The next three fields hold the other loaders.
	 */
	Thread primaryThread = null;
	Thread secondaryThread = null;
	Thread tertiaryThread = null;
	Thread quaternaryThread = null;
	Thread quinaryThread = null;
	String spareString1 = null;
	String imageName;
	String imageName1;
	String imageName2;
	String imageName3;
	String spareString2 = null;
	String spareString3 = null;
	String spareString4 = null;
	String spareString5 = null;
	String spareString6 = null;
	String spareString7 = null;
	String spareString8 = null;
	String spareString9 = null;
	String spareString10 = null;
	int spareInt1 = 0;
	ProgressDialog progressDialog = null;
	String spareString11 = null;
	String spareString12 = null;
	String spareString13 = null;
	int spareInt2 = 0;

	/**
	 * Starts at 4 and loses one for each blank image name in onCreate; for example, names "a", "",
	 * "b", "" leave 2.
	 */
	int imageCount = 4;
	/**
	 * Each flag stays 1 while its image name is non-blank and is set to 0 when onCreate finds that
	 * name blank.
	 */
	int image1Present = 1;
	int image2Present = 1;
	int image3Present = 1;
	int image4Present = 1;

	String offeredPrice = "";
	String offerTimestamp = "";
	String offerConfirmed = "";
	String productInfoReply = "0";

	String[] productInfoFields = { "0", nickname };
	HttpClient httpClient;
	List requestParams;
	HttpPost httpPost;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Called first so the base activity's own result handling runs, including delivery to its
		// fragments.
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request-2 child (sellers_items) that finishes with result 12, an item picked, is
		// relayed. Any other result leaves this screen open.
		if (resultCode == 12 && requestCode == 2) {

			// A fresh intent for this screen's own result. It is filled with the child's extras
			// plus "value" set to "1".
			Intent intent = new Intent();

			// This reads data without a null check, so a child that returns code 12 with no intent
			// throws here.
			String imageName = data.getStringExtra("imageName");
			// Keys must match exactly, including case: the first image key is "imageName", but the
			// others are "imagename1" to "imagename3". A missing key gives null, and that null is
			// copied on as is.
			String imageName1 = data.getStringExtra("imagename1");
			String imageName2 = data.getStringExtra("imagename2");
			String imageName3 = data.getStringExtra("imagename3");
			String faved = data.getStringExtra("faved");
			String productId = data.getStringExtra("product_id");
			String productName = data.getStringExtra("product_name");
			String priceRange = data.getStringExtra("priceRange");
			String description = data.getStringExtra("description");
			String location = data.getStringExtra("location");
			String tag1 = data.getStringExtra("tag1");
			String tag2 = data.getStringExtra("tag2");
			String tag3 = data.getStringExtra("tag3");
			String latString = data.getStringExtra("lat");
			String lngString = data.getStringExtra("lng");
			String subThoroughFare = data.getStringExtra("subThoroughFare");
			String locality = data.getStringExtra("locality");
			String subadmin_area = data.getStringExtra("subadmin_area");
			String postal_code = data.getStringExtra("postal_code");
			String country_name = data.getStringExtra("country_name");
			String country_code = data.getStringExtra("country_code");
			String admin_area = data.getStringExtra("admin_area");
			String addLine = data.getStringExtra("addLine");

			// Every extra read above is put back under the same key, so the caller gets the
			// child's values unchanged.
			intent.putExtra("value", "1");
			intent.putExtra("imageName", imageName);
			intent.putExtra("imagename1", imageName1);
			intent.putExtra("imagename2", imageName2);
			intent.putExtra("imagename3", imageName3);
			intent.putExtra("faved", faved);
			intent.putExtra("product_id", productId);
			intent.putExtra("product_name", productName);
			intent.putExtra("priceRange", priceRange);
			intent.putExtra("description", description);
			intent.putExtra("location", location);
			intent.putExtra("tag1", tag1);
			intent.putExtra("tag2", tag2);
			intent.putExtra("tag3", tag3);
			intent.putExtra("lat", latString);
			intent.putExtra("lng", lngString);
			intent.putExtra("subThoroughFare", subThoroughFare);
			intent.putExtra("locality", locality);
			intent.putExtra("subadmin_area", subadmin_area);
			intent.putExtra("postal_code", postal_code);
			intent.putExtra("country_name", country_name);
			intent.putExtra("country_code", country_code);
			intent.putExtra("admin_area", admin_area);
			intent.putExtra("addLine", addLine);
			// Result code 2 is passed upward, as view_product passes it, letting the same handling
			// cascade through each screen in the chain.
			setResult(2, intent);
			// setResult must come before finish, because a result set after finishing isn't
			// delivered.
			this.finish();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the platform FragmentManager, so map1 is found here only if it is a platform
		// fragment.
		Fragment fragment = getFragmentManager()
				.findFragmentById(R.id.map1);
		if (fragment != null) {
			// commitAllowingStateLoss is used because the state may already be saved by onDestroy,
			// and a plain commit would then throw IllegalStateException.
			getFragmentManager().beginTransaction().remove(fragment)
					.commitAllowingStateLoss();
		}
		// Pairs with the registration in onCreate. Unregistering stops the manager from keeping
		// this receiver, and through it this activity, after destruction.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				finishReceiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or those lookups return null.
		this.setContentView(R.layout.view_product_settings_fragment);
		com.actionbarsherlock.app.ActionBar actionBar = this
				.getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#0078CC")));
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Each missing key falls back to an empty string.
		preferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress = preferences.getString("ip_address", "");
		nickname = preferences.getString("nname", "");
		emailAddress = preferences.getString("email_add", "");
		emailDomain = preferences.getString("email_domain", "");

		productNameText = (TextView) this.findViewById(R.id.vp_product_name);
		priceText = (TextView) this.findViewById(R.id.vp_price);
		descriptionText = (TextView) this.findViewById(R.id.vp_description);

		tag1Text = (TextView) this.findViewById(R.id.vp_tag1);
		tag2Text = (TextView) this.findViewById(R.id.vp_tag2);
		tag3Text = (TextView) this.findViewById(R.id.vp_tag3);

		productIdText = (TextView) this.findViewById(R.id.vp_product_id);
		chatUserButton = (Button) this.findViewById(R.id.btn_chat_user);
		backButton = (ImageButton) this.findViewById(R.id.imgbtn_back_view_product);
		locationText = (TextView) this.findViewById(R.id.vp_location);
		favouriteButton = (Button) this.findViewById(R.id.btn_favourite);

		sellerItemsText = (TextView) this.findViewById(R.id.tv_vp_seller_other_items);
		buyButton = (Button) this.findViewById(R.id.btn_buy);
		upperLayout = (LinearLayout) this.findViewById(R.id.linlay_vp_up);
		lowerLayout = (LinearLayout) this.findViewById(R.id.linlay_vp_down);

		priceViewStub = (ViewStub) this.findViewById(R.id.vp_viewstub);
		timestampText = (TextView) this.findViewById(R.id.vp_timestamp);
		progressBar = (ProgressBar) this.findViewById(R.id.progressbar_view_product);
		submitPriceButton = (Button) this.findViewById(R.id.btn_price_submit);
		priceUsdLabel = (TextView) this.findViewById(R.id.lbl_price_usd);
		buyPriceInput = (EditText) this.findViewById(R.id.et_buy_price);

		previousPriceBox = (LinearLayout) this.findViewById(R.id.linlay_previous_price_pb);
		priceBox = (LinearLayout) this.findViewById(R.id.linlay_price_box_pb);
		submitButtonBox = (LinearLayout) this.findViewById(R.id.linlay_submit_btn_pb);
		offerTimestampText = (TextView) this.findViewById(R.id.tv_price_offerd_timestamp_pb);
		offeredPriceText = (TextView) this.findViewById(R.id.tv_price_offered_pb);
		confirmedText = (TextView) this.findViewById(R.id.tv_confirmed_pb);
		timestampLabel = (TextView) this.findViewById(R.id.lbl_timestamp_pb);
		offeredPriceLabel = (TextView) this.findViewById(R.id.lbl_price_offered_pb);
		confirmedLabel = (TextView) this.findViewById(R.id.lbl_confirmed_pb);
		upperLayout1 = (LinearLayout) this.findViewById(R.id.linlay_vp_up1);
		lowerLayout1 = (LinearLayout) this.findViewById(R.id.linlay_vp_down1);
		upperLayout2 = (LinearLayout) this.findViewById(R.id.linlay_vp_up2);
		lowerLayout2 = (LinearLayout) this.findViewById(R.id.linlay_vp_down2);
		image1View = (ImageView) this.findViewById(R.id.vp_image1);
		image2View = (ImageView) this.findViewById(R.id.vp_image2);
		image3View = (ImageView) this.findViewById(R.id.vp_image3);
		image4View = (ImageView) this.findViewById(R.id.vp_image4);
		// Attached before the extras are read, so this listener is set even when reading them
		// fails.
		sellerItemsText.setOnClickListener(new SettingsClickListener(this));
		
		Bundle extras = getIntent().getExtras();

		// Any exception in this block jumps to the empty catch and skips every later step inside
		// it. A missing "faved" extra, for example, leaves favedFlag null. Then no image slot is
		// hidden, imageCount stays 4, and latitude and longitude stay 0.0.
		try {
			productId = extras.getString("product_id");
			productName = extras.getString("product_name");
			priceRange = extras.getString("priceRange");
			description = extras.getString("description");
			location = extras.getString("location");
			tag1 = extras.getString("tag1");
			tag2 = extras.getString("tag2");
			tag3 = extras.getString("tag3");
			favedFlag = extras.getString("faved");
			timestamp = extras.getString("timestamp");

			if (favedFlag.equalsIgnoreCase("0")) {
				favouriteButton.setText("+ Favourite");
			}
			if (favedFlag.equalsIgnoreCase("1")) {
				favouriteButton.setText("- Favourite");
			}

			imageName = extras.getString("imageName");
			imageName1 = extras.getString("imagename1");
			imageName2 = extras.getString("imagename2");
			imageName3 = extras.getString("imagename3");

			// Hide image view and decrement count if the filename is empty
			if (imageName.trim().equalsIgnoreCase("")
					|| imageName.trim() == null) {
				// A whitespace-only name counts as blank because it is trimmed first. A null name
				// throws at trim and ends the block through the catch.
				image1View.setVisibility(View.INVISIBLE);
				imageCount = imageCount - 1;
				image1Present = 0;
				// The image itself is only made invisible, but its own row is removed from the
				// layout with GONE.
				upperLayout1.setVisibility(View.GONE);
			}

			// image2 pairs with imageName1, image3 with imageName2 and image4 with imageName3,
			// each with its own row.
			if (imageName1.trim().equalsIgnoreCase("")
					|| imageName1.trim() == null) {
				image2View.setVisibility(View.INVISIBLE);
				imageCount = imageCount - 1;
				image2Present = 0;
				upperLayout2.setVisibility(View.GONE);
			}

			if ((imageName.trim().equalsIgnoreCase("") || imageName.trim() == null)
					&& (imageName1.trim().equalsIgnoreCase("") || imageName1
							.trim() == null)) {
				// The upper block goes only when both top names are blank. When one of them is
				// set, the block stays and only the empty slot's row is gone.
				upperLayout.setVisibility(View.GONE);

			}

			if (imageName2.trim().equalsIgnoreCase("")
					|| imageName2.trim() == null) {
				image3View.setVisibility(View.INVISIBLE);
				imageCount = imageCount - 1;
				lowerLayout1.setVisibility(View.GONE);
				image3Present = 0;
			}

			if (imageName3.trim().equalsIgnoreCase("")
					|| imageName3.trim() == null) {
				image4View.setVisibility(View.INVISIBLE);
				imageCount = imageCount - 1;
				image4Present = 0;
				lowerLayout2.setVisibility(View.GONE);
			}

			if ((imageName2.trim().equalsIgnoreCase("") || imageName2.trim() == null)
					&& (imageName3.trim().equalsIgnoreCase("") || imageName3
							.trim() == null)) {
				// The same rule applies to the lower pair. Names "a", "", "b", "" keep both blocks
				// and hide upperLayout2 and lowerLayout2, while "a", "b", "", "" hide lowerLayout.
				lowerLayout.setVisibility(View.GONE);

			}

			latString = extras.getString("lat");
			lngString = extras.getString("lng");

			// Parsed last, so a bad value here affects only the coordinates. A bad lat also skips
			// the lng parse.
			latitude = Double.parseDouble(latString);
			longitude = Double.parseDouble(lngString);
		} catch (Exception ex1) {
		}

		// LocalBroadcastManager delivers only broadcasts sent within this app's process, and only
		// those with action "view_product_finish" reach finishReceiver.
		finishFilter = new IntentFilter("view_product_finish");
		finishReceiver = new ViewProductSettingsFragmentFinishReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(
				finishReceiver, finishFilter);

		favouriteButton.setOnClickListener(new FavouriteClickListener3(this));
		backButton.setOnClickListener(new BackClickListener(this));

		chatUserButton.setOnClickListener(new ActionClickListener(this));
		
		// primaryThread is later reassigned to the first image loader's thread. This status thread
		// keeps running anyway.
		primaryThread = new Thread(new StatusCheckRunnable(this));
		primaryThread.start();

		// The buy button is hidden on this screen, whatever the extras hold.
		buyButton.setVisibility(View.GONE);

		image1View.setOnClickListener(new OpenFullscreenPage0Listener(this));
		image2View.setOnClickListener(new OpenFullscreenPage1Listener(this));
		image3View.setOnClickListener(new OpenFullscreenPage2Listener(this));
		image4View.setOnClickListener(new OpenFullscreenPage3Listener(this));

		if (latString != "null" && lngString != "null") {
			runOnUiThread(new NoOpRunnable4(this));
		}

		subThoroughfare = extras.getString("subThoroughFare");
		locality = extras.getString("locality");
		subadminArea = extras.getString("subadmin_area");
		postalCode = extras.getString("postal_code");
		countryName = extras.getString("country_name");
		countryCode = extras.getString("country_code");
		adminArea = extras.getString("admin_area");
		addLine = extras.getString("addLine");

		productIdText.setText(productId);
		productNameText.setText(productName);
		priceText.setText(priceRange);
		descriptionText.setText(description);
		tag1Text.setText(tag1);
		tag2Text.setText(tag2);
		tag3Text.setText(tag3);
		timestampText.setText(timestamp);

		// addLine and countryName must be present, and the literal text "null" in either counts as
		// no location. Otherwise they are joined, so "A" and "B" show as "A , B".
		if (addLine.trim().equalsIgnoreCase("null")
				|| countryName.trim().equalsIgnoreCase("null")) {
			locationText.setText("Location unavailable");
		} else {
			String combinedAddress = addLine + " , " + countryName;
			locationText.setText(combinedAddress);
		}

		// The four loaders start last, once the image names and present flags are set. They run in
		// parallel with no join, so their images can finish in any order.
		primaryThread = new Thread(new LoadFirstImage(this));
		primaryThread.start();

		secondaryThread = new Thread(new LoadSecondImage(this));
		secondaryThread.start();

		tertiaryThread = new Thread(new LoadThirdImage(this));
		tertiaryThread.start();

		quaternaryThread = new Thread(new LoadFourthImage(this));
		quaternaryThread.start();
	}
}
