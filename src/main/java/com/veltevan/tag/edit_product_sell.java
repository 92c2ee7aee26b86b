package com.veltevan.tag;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Edit one of my items (started from a row of the Sell list): change the texts, category, pictures
 * and location, mark it as sold, delete it, or open the offers on it.
 */
public class edit_product_sell extends SherlockFragmentActivity
{
	String ipAddress;
	SharedPreferences prefs;
	String nickname, email, emailDomain;
	String productId, productName;

	EditText priceLimitInput, nameInput, priceInput, descriptionInput;
	EditText tag1Input, tag2Input, tag3Input;
	RadioGroup categoryGroup;
	String category = "";
	Button soldButton;
	ImageButton locationIcon;
	ImageButton locateMeButton;

	int cameraRequestCode = 100;
	int galleryRequestCode = 101;
	int selectedIndex = 0;
	ImageView firstImageView, secondImageView, thirdImageView, fourthImageView;
	/** Server names of the pictures the item had when the screen opened. */
	String firstImageName, secondImageName, thirdImageName, fourthImageName;
	/** Server names the item is saved with ("" = no picture); a new pick gets a new name. */
	String imagePath1, imagePath2, imagePath3, imagePath4;
	String savedImagePath1, savedImagePath2, savedImagePath3, savedImagePath4;
	/** Local files of newly picked pictures, to upload. */
	String imageSource1, imageSource2, imageSource3, imageSource4;
	Thread workerThread = null;
	ImageLoader imageLoader;
	private boolean productSaved;

	int mapState = 0;
	ViewStub mapStub;
	GoogleMap map;
	com.google.android.gms.maps.model.Marker marker;
	String latitudeText, longitudeText;
	double latitude = 0, longitude = 0;
	String addressLine = "";
	String countryName = "", countryCode = "", adminArea = "", postalCode = "", subAdminArea = "", locality = "", subThoroughfare = "";

	HttpClient httpClient;
	HttpPost httpPost;
	List<NameValuePair> nameValuePairs;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_product_sell);

		prefs = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		ipAddress = prefs.getString("ip_address","");
		imageLoader = new ImageLoader(this);
		nickname = prefs.getString("nname","");
		email = prefs.getString("email_add","");
		emailDomain = prefs.getString("email_domain","");

		Bundle extras = getIntent().getExtras();
		productId = extras.getString("product_id");
		productName = extras.getString("product_name");
		firstImageName = extras.getString("imageName");
		secondImageName = extras.getString("imageName1");
		thirdImageName = extras.getString("imageName2");
		fourthImageName = extras.getString("imageName3");
		imagePath1 = savedImagePath1 = pictureName(firstImageName);
		imagePath2 = savedImagePath2 = pictureName(secondImageName);
		imagePath3 = savedImagePath3 = pictureName(thirdImageName);
		imagePath4 = savedImagePath4 = pictureName(fourthImageName);
		latitudeText = String.valueOf(extras.getString("lat"));
		longitudeText = String.valueOf(extras.getString("lng"));
		category = String.valueOf(extras.getString("category"));
		loadLocation();

		nameInput = (EditText) findViewById(R.id.et_name_edit_product_sell);
		priceInput = (EditText) findViewById(R.id.et_price_edit_product_sell);
		priceLimitInput = (EditText) findViewById(R.id.et_price_limit_edit_product_sell);
		descriptionInput = (EditText) findViewById(R.id.et_description_edit_product_sell);
		tag1Input = (EditText) findViewById(R.id.et_tag1_edit_product_sell);
		tag2Input = (EditText) findViewById(R.id.et_tag2_edit_product_sell);
		tag3Input = (EditText) findViewById(R.id.et_tag3_edit_product_sell);
		categoryGroup = (RadioGroup) findViewById(R.id.rg_category_edit_product_sell);
		firstImageView = (ImageView) findViewById(R.id.iv_image1_edit_product_sell);
		secondImageView = (ImageView) findViewById(R.id.iv_image2_edit_product_sell);
		thirdImageView = (ImageView) findViewById(R.id.iv_image3_edit_product_sell);
		fourthImageView = (ImageView) findViewById(R.id.iv_image4_edit_product_sell);
		locationIcon = (ImageButton) findViewById(R.id.btn_location_edit_product_sell);
		soldButton = (Button) findViewById(R.id.btn_sold_edit_product_sell);

		nameInput.setText(productName);
		priceInput.setText(extras.getString("priceRange"));
		priceLimitInput.setText(extras.getString("below_price"));
		descriptionInput.setText(extras.getString("description"));
		tag1Input.setText(extras.getString("tag1"));
		tag2Input.setText(extras.getString("tag2"));
		tag3Input.setText(extras.getString("tag3"));
		runOnUiThread(new RestoreCategorySelectionRunnable(this));
		if (!latitudeText.equalsIgnoreCase("null") && !latitudeText.equalsIgnoreCase("0.000000"))
			runOnUiThread(new SetLocationIconRunnable(this));
		new Thread(new LoadFirstImageRunnable(this)).start();
		new Thread(new LoadSecondImageRunnable(this)).start();
		new Thread(new LoadThirdImageRunnable(this)).start();
		new Thread(new LoadFourthImageRunnable(this)).start();

		categoryGroup.setOnCheckedChangeListener(new CategoryChangeListener(this));
		firstImageView.setOnClickListener(new ConditionZeroClickListener(this));
		secondImageView.setOnClickListener(new ConditionOneClickListener(this));
		thirdImageView.setOnClickListener(new ConditionTwoClickListener(this));
		fourthImageView.setOnClickListener(new ConditionThreeClickListener(this));
		locationIcon.setOnClickListener(new MapToggleClickListener3(this));
		((Button) findViewById(R.id.btn_update_edit_product_sell)).setOnClickListener(new SubmitValidationListener(this));
		((Button) findViewById(R.id.btn_delete_edit_product_sell)).setOnClickListener(new SubmitClickListener(this));
		((Button) findViewById(R.id.btn_view_offers_edit_product_sell)).setOnClickListener(new ViewOffersClickListener(this));
		((Button) findViewById(R.id.btn_cancel_edit_product_sell)).setOnClickListener(new CancelClickListener(this));
		soldButton.setOnClickListener(new SubmitSoldClickListener(this));
	}

	private static String pictureName(String name)
	{
		if (name == null || name.trim().equalsIgnoreCase("null"))
			return "";
		return name.trim();
	}

	/** Takes the item's saved location (from the Sell list row) as the current one. */
	final void loadLocation()
	{
		Bundle extras = getIntent().getExtras();
		try
		{
			latitude = Double.parseDouble(latitudeText);
			longitude = Double.parseDouble(longitudeText);
		}
		catch (NumberFormatException e)
		{
			latitude = 0;
			longitude = 0;
		}
		addressLine = extras.getString("addLine");
		countryName = extras.getString("country_name");
		countryCode = extras.getString("country_code");
		adminArea = extras.getString("admin_area");
		postalCode = extras.getString("postal_code");
		subAdminArea = extras.getString("subadmin_area");
		locality = extras.getString("locality");
		subThoroughfare = extras.getString("subThoroughFare");
		// Called again right after the map is first shown: the taps on it go to the geocoder.
		if (mapState == 1)
		{
			map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map1)).getMap();
			map.setOnMapClickListener(new MapClickGeocodeListener2(this));
			map.setOnMapLongClickListener(new EmptyMapLongClickListener(this));
		}
	}

	final void showPicker()
	{
		final CharSequence[] options = { "Take Photo", "Choose from Library", "Cancel", "Remove Image" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(options, new ImageSourceDialogListener(this, options));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The offers screen asks to open a chat with a bidder: pass it on to the Sell list.
		if (requestCode == 2 && resultCode == 2)
		{
			setResult(2, data);
			finish();
			return;
		}
		if (resultCode != RESULT_OK || data == null)
			return;
		try
		{
			String name = nickname + (System.currentTimeMillis() / 1000) + "_" + selectedIndex + ".jpg";
			File file = new File(getCacheDir(), name);
			OutputStream out = new FileOutputStream(file);
			if (requestCode == cameraRequestCode)
			{
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			else if (requestCode == galleryRequestCode)
			{
				InputStream in = getContentResolver().openInputStream(data.getData());
				StreamUtils.copy(in, out);
				in.close();
			}
			out.close();
			ImageView[] views = { firstImageView, secondImageView, thirdImageView, fourthImageView };
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null)
				views[selectedIndex].setImageBitmap(bitmap);
			if (selectedIndex == 0) { imageSource1 = file.getPath(); imagePath1 = name; }
			if (selectedIndex == 1) { imageSource2 = file.getPath(); imagePath2 = name; }
			if (selectedIndex == 2) { imageSource3 = file.getPath(); imagePath3 = name; }
			if (selectedIndex == 3) { imageSource4 = file.getPath(); imagePath4 = name; }
		}
		catch (Exception e)
		{
			runOnUiThread(new ErrorToastRunnable(this));
		}
	}

	public boolean isNetworkAvailable()
	{
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
				return true;
		}
		catch(Exception e)
		{}

		return false;
	}

	/** Uploads one newly picked picture under its server name; runs on a worker thread. */
	public void uploadImage(String sourceFileUri, String fileName)
	{
		File sourceFile = new File(sourceFileUri);
		if (!sourceFile.isFile())
		{
			runOnUiThread(new ImageMissingRunnable(this));
			runOnUiThread(new HideProgressRunnable(this));
			return;
		}
		try
		{
			if (ImageUpload.upload(ipAddress, sourceFile, fileName))
				runOnUiThread(new UploadCompleteRunnable(this));
			else
				runOnUiThread(new UploadFailureToast(this));
			runOnUiThread(new HideProgressRunnable(this));
		}
		catch (MalformedURLException ex)
		{
			runOnUiThread(new MalformedUrlRunnable(this));
			runOnUiThread(new HideProgressBarRunnable(this));
		}
		catch (Exception e)
		{
			runOnUiThread(new UploadFailureToast(this));
			runOnUiThread(new HideProgressBarRunnable(this));
		}
	}

	private String post(String page, List<NameValuePair> pairs) throws Exception
	{
		httpClient = new DefaultHttpClient();
		httpPost = new HttpPost("http://" + ipAddress + "/" + page);
		nameValuePairs = pairs;
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		return httpClient.execute(httpPost, new BasicResponseHandler()).trim();
	}

	/** Saves the texts, category and pictures; runs on a worker thread before saveLocation. */
	public void saveProduct()
	{
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(14);
		pairs.add(new BasicNameValuePair("nickname", nickname));
		pairs.add(new BasicNameValuePair("product_id", productId));
		pairs.add(new BasicNameValuePair("product_name", nameInput.getText().toString()));
		pairs.add(new BasicNameValuePair("price_range", priceInput.getText().toString()));
		pairs.add(new BasicNameValuePair("below_price", priceLimitInput.getText().toString()));
		pairs.add(new BasicNameValuePair("description", descriptionInput.getText().toString()));
		pairs.add(new BasicNameValuePair("tag1", tag1Input.getText().toString()));
		pairs.add(new BasicNameValuePair("tag2", tag2Input.getText().toString()));
		pairs.add(new BasicNameValuePair("tag3", tag3Input.getText().toString()));
		pairs.add(new BasicNameValuePair("category", category));
		pairs.add(new BasicNameValuePair("image", imagePath1));
		pairs.add(new BasicNameValuePair("image1", imagePath2));
		pairs.add(new BasicNameValuePair("image2", imagePath3));
		pairs.add(new BasicNameValuePair("image3", imagePath4));
		try
		{
			productSaved = post("product_update.php", pairs).equalsIgnoreCase("updated");
		}
		catch (Exception e)
		{
			productSaved = false;
		}
	}

	/** Saves the location, then reports the result of the whole update; runs on a worker thread. */
	public void saveLocation()
	{
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(12);
		pairs.add(new BasicNameValuePair("nickname", nickname));
		pairs.add(new BasicNameValuePair("product_id", productId));
		boolean located = latitude != 0 || longitude != 0;
		pairs.add(new BasicNameValuePair("lat", located ? String.format("%.6f", latitude) : "null"));
		pairs.add(new BasicNameValuePair("lng", located ? String.format("%.6f", longitude) : "null"));
		pairs.add(new BasicNameValuePair("addLine", String.valueOf(addressLine)));
		pairs.add(new BasicNameValuePair("country_name", String.valueOf(countryName)));
		pairs.add(new BasicNameValuePair("country_code", String.valueOf(countryCode)));
		pairs.add(new BasicNameValuePair("admin_area", String.valueOf(adminArea)));
		pairs.add(new BasicNameValuePair("postal_code", String.valueOf(postalCode)));
		pairs.add(new BasicNameValuePair("subadmin_area", String.valueOf(subAdminArea)));
		pairs.add(new BasicNameValuePair("locality", String.valueOf(locality)));
		pairs.add(new BasicNameValuePair("subThoroughFare", String.valueOf(subThoroughfare)));
		try
		{
			if (productSaved && post("product_update.php", pairs).equalsIgnoreCase("updated"))
			{
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_sell_listview"));
				runOnUiThread(new UpdateSuccessRunnable2(this));
			}
			else
			{
				runOnUiThread(new UpdateErrorRunnable2(this));
			}
		}
		catch (Exception e)
		{
			runOnUiThread(new UpdateErrorRunnable2(this));
		}
	}

	/** Deletes this item; runs on a worker thread. */
	public void submitRequest()
	{
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
		pairs.add(new BasicNameValuePair("product_id", productId));
		pairs.add(new BasicNameValuePair("product_name", productName));
		pairs.add(new BasicNameValuePair("nn", nickname));
		try
		{
			if (post("user_item_data_delete.php", pairs).equalsIgnoreCase("delete successful"))
			{
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_sell_listview"));
				runOnUiThread(new DeleteSuccessRunnable3(this));
			}
			else
			{
				runOnUiThread(new DeleteErrorRunnable3(this));
			}
		}
		catch (Exception e)
		{
			runOnUiThread(new DeleteErrorRunnable3(this));
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		MapFragment f = (MapFragment) getFragmentManager()
				.findFragmentById(R.id.map1);

		if (f != null)
			getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
	}
}
