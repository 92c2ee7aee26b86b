/*
 * Shows one product listing. onCreate reads the listing from the launching Intent's extras, fills
 * the text views, builds an image pager with page dots from the non-empty image names, labels how
 * long ago the item was listed, and starts several background tasks that are each handed this
 * activity. The activity is the pager's page-change listener and the click listener for the
 * pager's next and finish buttons, and it keeps dotViews in step with the selected page. A local
 * broadcast receiver is registered in onCreate and unregistered in onDestroy. When a child
 * activity started with request code 12 returns result code 12, the listing extras it returns are
 * passed on to this activity's caller with result code 2, and this activity closes.
 */
package com.veltevan.tag;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class view_product extends SherlockFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Root returned by inflate in setupImagePager. Inflating with a root attaches the views and
	 * returns that root, so later lookups search inside it.
	 */
	protected View pagerLayout;
	private ViewPager introPager;
	private ImageButton nextButton;
	private ImageButton finishButton;
	private LinearLayout dotsLayout;

	/**
	 * Number of pager pages, taken from the adapter in setupPageDots. It bounds the dot loops and
	 * the wrap-around in onClick.
	 */
	private int pageCount;

	/**
	 * One dot per page, indexed the same way as the pager positions.
	 */
	private ImageView[] dotViews;
	private ImagePagerAdapter pagerAdapter;

	int offerState = 2;

	String productId, productName, priceRange, description, location, tag1,
			tag2, tag3, lat, lng, subThoroughFare, locality, subAdminArea,
			postalCode, countryName, countryCode, adminArea, addLine;
	String imageName = null, imageName1 = null, imageName2 = null,
			imageName3 = null;

	/**
	 * Non-empty image names in extras order. They are copied into imageUrls for the adapter.
	 */
	List imageList = new ArrayList();
	Button buyButton, favouriteButton, submitPriceButton, buyNowButton,
			chatUserButton;
	TextView productNameView, priceView, descriptionView, productIdView,
			tag1View, tag2View, tag3View, locationView, sellerOtherItemsView,
			timestampView, reportItemView, priceUsdLabel,
			offeredTimestampPbView, priceOfferedPbView, confirmedPbView;
	TextView priceOfferedPbLabel, confirmedPbLabel, timestampPbLabel;
	EditText buyPriceEdit;
	
	LinearLayout upLayout, downLayout, upLayout1, downLayout1, upLayout2,
			downLayout2, previousPricePbLayout, priceBoxPbLayout,
			submitBtnPbLayout;
	ImageButton backButton;
	ImageView chatImageView, favImageView;
	ViewStub viewStub;
	ProgressBar progressBar;
	String timestamp, title, zip, faved;
	SharedPreferences prefs;
	String email_add, email_domain, nickName, ipAddress;
	double latitude;
	double longitude;

	/**
	 * Elapsed time since listing, split into parts. days counts whole 24-hour periods, and the
	 * other fields hold the remainders.
	 */
	long seconds, minutes, hours, days;

	private String[] imageUrls;

	ImageView image1View, image2View, image3View, image4View;
	/**
	 * Set to 0 or 1 from the "faved" extra. It decides which favourite runnable runs at the end of
	 * onCreate.
	 */
	int favState = 0;
	IntentFilter finishFilter;
	ViewProductFinishReceiver finishReceiver;

	int pageIndex = 0;

	HttpClient httpClient;
	List requestParams;
	HttpPost httpPost;

	Thread workerThread = null;
	Thread loadThread = null;
	Thread fetchThread = null;
	Thread fourthThumbnailThread = null;
	Thread idleThread = null;

	String res0 = null, res1 = null, res2 = null, res3 = null, res_ll = null,
			res4 = null, ires1 = null, ires2 = null, extRes1 = null,
			extRes2 = null;

	int state = 0;

	ProgressDialog dialog = null;

	String tag_username = null, tag_email_id = null, tag_id = null;

	int mode = 0;

	int imageCount = 4;

	int image1Present = 1, image2Present = 1, image3Present = 1, image4Present = 1;

	String resultText = "", statusText = "", messageText = "";

	String productInfoReply = "0";

	String chatNickname, chatPicPath, offeredPrice, offerTimestamp, offerConfirmed, sellerNickname, sellerPicPath;

	String[] productInfoFields = new String[] { "0", nickName };

	/**
	 * Acts only when the request code and the result code are both 12. Each listing extra is
	 * copied from the child's data into a new Intent under the same key, "value" is set to "1",
	 * and the Intent is returned with result code 2. data must be non-null in that case.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 12 && requestCode == 12) {

			Intent result = new Intent();

			String value = "1";

			String image = data.getStringExtra("imageName");
			String image1 = data.getStringExtra("imagename1");
			String image2 = data.getStringExtra("imagename2");
			String image3 = data.getStringExtra("imagename3");

			String faved = data.getStringExtra("faved");
			String product_id = data.getStringExtra("product_id");
			String product_name = data.getStringExtra("product_name");
			String priceRange = data.getStringExtra("priceRange");
			String description = data.getStringExtra("description");
			String location = data.getStringExtra("location");
			String tag1 = data.getStringExtra("tag1");
			String tag2 = data.getStringExtra("tag2");
			String tag3 = data.getStringExtra("tag3");
			String lat = data.getStringExtra("lat");
			String lng = data.getStringExtra("lng");
			String subThoroughFare = data.getStringExtra("subThoroughFare");
			String locality = data.getStringExtra("locality");
			String subAdminArea = data.getStringExtra("subadmin_area");
			String postalCode = data.getStringExtra("postal_code");
			String countryName = data.getStringExtra("country_name");
			String countryCode = data.getStringExtra("country_code");
			String adminArea = data.getStringExtra("admin_area");
			String addLine = data.getStringExtra("addLine");
			String timestamp = data.getStringExtra("timestamp");

			result.putExtra("value", value);
			result.putExtra("imageName", image);
			result.putExtra("imagename1", image1);
			result.putExtra("imagename2", image2);
			result.putExtra("imagename3", image3);
			result.putExtra("faved", faved);
			result.putExtra("product_id", product_id);
			result.putExtra("product_name", product_name);
			result.putExtra("priceRange", priceRange);
			result.putExtra("description", description);
			result.putExtra("location", location);
			result.putExtra("tag1", tag1);
			result.putExtra("tag2", tag2);
			result.putExtra("tag3", tag3);
			result.putExtra("lat", lat);
			result.putExtra("lng", lng);
			result.putExtra("subThoroughFare", subThoroughFare);
			result.putExtra("locality", locality);
			result.putExtra("subadmin_area", subAdminArea);
			result.putExtra("postal_code", postalCode);
			result.putExtra("country_name", countryName);
			result.putExtra("country_code", countryCode);
			result.putExtra("admin_area", adminArea);
			result.putExtra("addLine", addLine);
			result.putExtra("timestamp", timestamp);

			// The result must be set before finish so that the caller receives it.
			setResult(2, result);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Only btn_next is handled. btn_finish shares this listener but falls through to default,
		// which changes nothing.
		switch (v.getId()) {

		// For example, with pageCount 3 the positions go 0, 1, 2 and then back to 0.
		case R.id.btn_next:
			// advance to the next image, wrapping around after the last one
			introPager.setCurrentItem(
					(introPager.getCurrentItem() < pageCount - 1) ? introPager
							.getCurrentItem() + 1 : 0);

			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any of the findViewById calls below.
		setContentView(R.layout.view_product);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));

		// Keeps the keyboard closed when the screen opens, even though buyPriceEdit is on it.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		chatUserButton = (Button) findViewById(R.id.btn_chat_user);
		backButton = (ImageButton) findViewById(R.id.imgbtn_back_view_product);

		image1View = (ImageView) findViewById(R.id.vp_image1);
		image2View = (ImageView) findViewById(R.id.vp_image2);
		image3View = (ImageView) findViewById(R.id.vp_image3);
		image4View = (ImageView) findViewById(R.id.vp_image4);

		// Session values stored under "MyPref". Each one defaults to an empty string when absent.
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		ipAddress = prefs.getString("ip_address", "");
		nickName = prefs.getString("nname", "");
		email_add = prefs.getString("email_add", "");
		email_domain = prefs.getString("email_domain", "");

		productNameView = (TextView) findViewById(R.id.vp_product_name);
		priceView = (TextView) findViewById(R.id.vp_price);
		descriptionView = (TextView) findViewById(R.id.vp_description);
		tag1View = (TextView) findViewById(R.id.vp_tag1);
		tag2View = (TextView) findViewById(R.id.vp_tag2);
		tag3View = (TextView) findViewById(R.id.vp_tag3);
		productIdView = (TextView) findViewById(R.id.vp_product_id);
		locationView = (TextView) findViewById(R.id.vp_location);

		favouriteButton = (Button) findViewById(R.id.btn_favourite);

		buyNowButton = (Button) findViewById(R.id.btn_buy_now);
		// Starts disabled. Its label and click listener are set from the priceRange extra further
		// down.
		buyNowButton.setEnabled(false);

		sellerOtherItemsView = (TextView) findViewById(R.id.tv_vp_seller_other_items);

		buyButton = (Button) findViewById(R.id.btn_buy);

		upLayout = (LinearLayout) findViewById(R.id.linlay_vp_up);
		downLayout = (LinearLayout) findViewById(R.id.linlay_vp_down);

		upLayout1 = (LinearLayout) findViewById(R.id.linlay_vp_up1);
		downLayout1 = (LinearLayout) findViewById(R.id.linlay_vp_down1);
		upLayout2 = (LinearLayout) findViewById(R.id.linlay_vp_up2);
		downLayout2 = (LinearLayout) findViewById(R.id.linlay_vp_down2);

		viewStub = (ViewStub) findViewById(R.id.vp_viewstub);
		timestampView = (TextView) findViewById(R.id.vp_timestamp);

		progressBar = (ProgressBar) findViewById(R.id.progressbar_view_product);

		reportItemView = (TextView) findViewById(R.id.tv_vp_report_item);

		submitPriceButton = (Button) findViewById(R.id.btn_price_submit);
		priceUsdLabel = (TextView) findViewById(R.id.lbl_price_usd);
		buyPriceEdit = (EditText) findViewById(R.id.et_buy_price);

		previousPricePbLayout = (LinearLayout) findViewById(R.id.linlay_previous_price_pb);
		priceBoxPbLayout = (LinearLayout) findViewById(R.id.linlay_price_box_pb);
		submitBtnPbLayout = (LinearLayout) findViewById(R.id.linlay_submit_btn_pb);
		offeredTimestampPbView = (TextView) findViewById(R.id.tv_price_offerd_timestamp_pb);
		priceOfferedPbView = (TextView) findViewById(R.id.tv_price_offered_pb);
		confirmedPbView = (TextView) findViewById(R.id.tv_confirmed_pb);
		timestampPbLabel = (TextView) findViewById(R.id.lbl_timestamp_pb);
		priceOfferedPbLabel = (TextView) findViewById(R.id.lbl_price_offered_pb);
		confirmedPbLabel = (TextView) findViewById(R.id.lbl_confirmed_pb);

		favImageView = (ImageView) findViewById(R.id.img_fav_view_product);

		chatImageView = (ImageView) findViewById(R.id.img_chat_view_product);

		reportItemView.setOnClickListener(new ReportItemClickListener(this));

		sellerOtherItemsView.setOnClickListener(new SellerItemsClickListener(this));

		// A failure at any step skips the rest of this block. For example, a null faved leaves the
		// pager unbuilt and latitude and longitude at 0.
		Bundle extras = getIntent().getExtras();
		try {
			productId = extras.getString("product_id");
			productName = extras.getString("product_name");
			priceRange = extras.getString("priceRange");
			description = extras.getString("description");
			location = extras.getString("location");
			tag1 = extras.getString("tag1");
			tag2 = extras.getString("tag2");
			tag3 = extras.getString("tag3");
			faved = extras.getString("faved");
			timestamp = extras.getString("timestamp");

			buyNowButton.setText("Offer " + priceRange);

			buyNowButton.setOnClickListener(new OfferActionClickListener(this));

			// Any value other than "0" or "1" leaves favState at its default of 0.
			if (faved.equalsIgnoreCase("0")) {
				favState = 0;
			}

			if (faved.equalsIgnoreCase("1")) {
				favState = 1;
			}

			imageName = extras.getString("imageName");
			imageName1 = extras.getString("imagename1");
			imageName2 = extras.getString("imagename2");
			imageName3 = extras.getString("imagename3");

			// Blank or whitespace-only names are skipped, so the pager gets only the images that
			// are present. For example, with imagename2 empty, imageUrls holds imageName,
			// imagename1 and imagename3 in that order.
			if (!imageName.trim().equalsIgnoreCase("")
					&& imageName.trim() != null) {
				imageList.add(imageName);
			}
			if (!imageName1.trim().equalsIgnoreCase("")
					&& imageName1.trim() != null) {
				imageList.add(imageName1);
			}
			if (!imageName2.trim().equalsIgnoreCase("")
					&& imageName2.trim() != null) {
				imageList.add(imageName2);
			}
			if (!imageName3.trim().equalsIgnoreCase("")
					&& imageName3.trim() != null) {
				imageList.add(imageName3);
			}

			// Sized to the filtered list so that toArray fills it exactly.
			imageUrls = new String[imageList.size()];

			imageList.toArray(imageUrls);

			System.out.println("mImageResouces:" + imageUrls);
			System.out.println("mImageResouces size:" + imageList);

			// Must follow the imageUrls fill, because both the adapter and the dot count are built
			// from that array.
			setupImagePager();

			lat = extras.getString("lat");
			lng = extras.getString("lng");

			// A non-numeric coordinate string throws here and is absorbed by the catch below.
			latitude = Double.parseDouble(lat);
			longitude = Double.parseDouble(lng);
		} catch (Exception e) {

		}

		// Listens for the "view_product_finish" local broadcast. It is paired with the unregister
		// call in onDestroy.
		finishFilter = new IntentFilter("view_product_finish");
		finishReceiver = new ViewProductFinishReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(
				finishReceiver, finishFilter);

		favImageView.setOnClickListener(new FavouriteClickListener(this));

		backButton.setOnClickListener(new FinishClickListener3(this));

		chatImageView.setOnClickListener(new ChatButtonClickListener(this));

		// Both buttons are hidden on this screen.
		buyButton.setVisibility(View.GONE);
		favouriteButton.setVisibility(View.GONE);

		image1View.setOnClickListener(new FirstImageClickListener(this));

		image2View.setOnClickListener(new SecondImageClickListener(this));

		image3View.setOnClickListener(new ThirdImageClickListener(this));

		image4View.setOnClickListener(new Image4ClickListener(this));

		// Runs only when neither coordinate extra is the literal string "null". onCreate is
		// already on the UI thread, so runOnUiThread executes the runnable immediately.
		if (!"null".equals(lat) && !"null".equals(lng)) {
			runOnUiThread(new LocationLoadRunnable(this));
		}

		// These extras are read outside the try, so getExtras must have returned a bundle.
		subThoroughFare = extras.getString("subThoroughFare");
		locality = extras.getString("locality");
		subAdminArea = extras.getString("subadmin_area");
		postalCode = extras.getString("postal_code");
		countryName = extras.getString("country_name");
		countryCode = extras.getString("country_code");
		adminArea = extras.getString("admin_area");
		addLine = extras.getString("addLine");

		productIdView.setText(productId);
		productNameView.setText(productName);
		priceView.setText(priceRange);
		descriptionView.setText(description);
		tag1View.setText(tag1);
		tag2View.setText(tag2);
		tag3View.setText(tag3);

		// The current time is formatted and then reparsed with the listing's pattern. Both dates
		// are therefore compared at whole-second precision in the default time zone.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTime = sdf.format(cal.getTime());

		String dateStart = timestamp;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date listedDate = format.parse(dateStart);
			Date currentDate = format.parse(currentTime);

			// in milliseconds
			long diff = currentDate.getTime() - listedDate.getTime();

			// split the elapsed time into days, hours, minutes and seconds
			seconds = diff / 1000 % 60;
			minutes = diff / (60 * 1000) % 60;
			hours = diff / (60 * 60 * 1000) % 24;
			// For example, a diff of 93,784,000 ms gives days 1, hours 2, minutes 3 and seconds 4,
			// which is shown as " Yesterday ".
			days = diff / (24 * 60 * 60 * 1000);

			System.out.println("seconds: " + seconds);
			System.out.println("minutes: " + minutes);
			System.out.println("hours: " + hours);
			System.out.println("days: " + days);

		} catch (Exception e) {
		}

		try {
			// A listing timestamp of "null" shows nothing. Otherwise days picks the label, and
			// beyond 3 days only the text before the first space is kept, so a value of the form
			// yyyy-MM-dd HH:mm:ss shows only its yyyy-MM-dd part.
			if (timestamp.equalsIgnoreCase("null")) {
				timestampView.setText("");
			} else {
				if (days == 0 && hours > 1 && hours < 24) {
					timestampView.setText(" Today ");
				}
				if (days == 1) {
					timestampView.setText(" Yesterday ");
				}
				if (days == 2) {
					timestampView.setText(" 2 days ago ");
				}
				if (days == 3) {
					timestampView.setText(" 3 days ago ");
				}

				if (days > 3) {
					try {
						String timestampSplit = timestamp.split(" ")[0];
						timestampView.setText(timestampSplit.trim());
					} catch (Exception e) {
						timestampView.setText("");
					}

				}
			}
		} catch (Exception e) {
			timestampView.setText("");
		}

		// Exactly one of these runnables runs, because favState only ever holds 0 or 1 here.
		if (favState == 0) {
			runOnUiThread(new ShowUnfavouritedRunnable(this));
		}
		if (favState == 1) {
			runOnUiThread(new ShowFavouritedRunnable(this));
		}

		// If either address part is the literal "null", the location is hidden. Otherwise only the
		// country name is shown.
		if (addLine.trim().equalsIgnoreCase("null")
				|| countryName.trim().equalsIgnoreCase("null")) {

			locationView.setText("Location unavailable");
		} else {
			locationView.setText(countryName);
		}

		// workerThread is reassigned further down, so afterwards it refers only to the RefreshTask2
		// thread. The first thread keeps running but is no longer reachable through this field.
		workerThread = new Thread(new FirstThumbnailTask(this));
		workerThread.start();

		// The tasks are started last, after the views and extras above are assigned, and each one
		// receives this activity.
		loadThread = new Thread(new LoadTask(this));
		loadThread.start();

		fetchThread = new Thread(new FetchTask(this));
		fetchThread.start();

		fourthThumbnailThread = new Thread(new FourthThumbnailTask(this));
		fourthThumbnailThread.start();

		workerThread = new Thread(new RefreshTask2(this));
		workerThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The map fragment is looked up and removed through the platform FragmentManager rather
		// than the support one. commitAllowingStateLoss is used because state may already be saved
		// by the time onDestroy runs.
		Fragment fragment = (getFragmentManager().findFragmentById(R.id.map1));

		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment)
					.commitAllowingStateLoss();
		}

		// Pairs with the registration in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				finishReceiver);
	}

	/**
	 * Inflates the pager layout into pager_linlay_view_product and routes the next and finish
	 * buttons to onClick. It then attaches an ImagePagerAdapter over imageUrls and builds the
	 * dots, so imageUrls must already be filled.
	 */
	public void setupImagePager() {

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.pager_linlay_view_product);

		pagerLayout = (LayoutInflater.from(this).inflate(
				R.layout.activity_viewpager_demo, layout));

		introPager = (ViewPager) pagerLayout
				.findViewById(R.id.pager_introduction);

		nextButton = (ImageButton) pagerLayout.findViewById(R.id.btn_next);
		finishButton = (ImageButton) pagerLayout.findViewById(R.id.btn_finish);
		dotsLayout = (LinearLayout) pagerLayout
				.findViewById(R.id.viewPagerCountDots);

		nextButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		pagerAdapter = new ImagePagerAdapter(this, this.imageUrls);

		introPager.setAdapter(pagerAdapter);
		introPager.setCurrentItem(0);
		// Keeps up to four pages on each side of the current one alive, which covers all four
		// possible images.
		introPager.setOffscreenPageLimit(4);
		// This activity receives the page callbacks, and only onPageSelected acts on them.
		introPager.setOnPageChangeListener(this);

		setupPageDots();
	}

	/**
	 * Creates one unselected dot per adapter page with 4-pixel side margins and highlights the
	 * first one. With no images, no dots are added.
	 */
	private void setupPageDots() {
		pageCount = pagerAdapter.getCount();
		dotViews = new ImageView[pageCount];

		for (int i = 0; i < pageCount; i++) {
			dotViews[i] = new ImageView(this);

			dotViews[i].setImageDrawable(getResources().getDrawable(
					R.drawable.nonselecteditem_dot));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(4, 0, 4, 0);

			dotsLayout.addView(dotViews[i], params);
		}
		// Guards the empty case, in which dotViews has no index 0.
		if (pageCount > 0) {
			dotViews[0].setImageDrawable(getResources().getDrawable(
					R.drawable.selecteditem_dot));
		}
	}

	@Override
	public void onPageScrollStateChanged(int scrollState) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Every dot is reset and then only the selected one is highlighted. position must be below
	 * pageCount.
	 */
	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < pageCount; i++) {
			dotViews[i].setImageDrawable(getResources().getDrawable(
					R.drawable.nonselecteditem_dot));
		}
		dotViews[position].setImageDrawable(getResources().getDrawable(
				R.drawable.selecteditem_dot));

	}

}
