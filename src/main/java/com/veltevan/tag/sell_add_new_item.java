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
import android.net.Uri;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Post a new item: up to four pictures, name, price, price limit, description, tags, category and a
 * location picked on the map. The pictures are uploaded one thread each while the item is inserted.
 */
public class sell_add_new_item extends SherlockFragmentActivity
{
	String ipAddress;
	SharedPreferences prefs;
	String nickname;
	String email, emailDomain;

	int imageSlot = 0;
	int cameraRequestCode = 100;
	int galleryRequestCode = 101;
	ImageView productImage0, productImage1, productImage2, productImage3;
	String uploadName0, uploadName1, uploadName2, uploadName3;
	String imagePath0, imagePath1, imagePath2, imagePath3;

	EditText priceLimitField, productNameField, priceRangeField, descriptionField;
	EditText tag1Field, tag2Field, tag3Field;
	String category = "";
	Thread uploadThread = null;

	int locationStatus = 0;
	int selectedIndex = 0;
	com.google.android.gms.maps.model.Marker mapMarker;
	GoogleMap googleMap;
	String addressLine = "";
	String countryName = "", countryCode = "", adminArea = "", postalCode = "", subadminArea = "", locality = "", subThoroughfare = "";
	double latitude = 0, longitude = 0;
	ViewStub mapStub;
	ImageButton removeImageButton;
	ImageButton addLocationButton;

	HttpClient httpClient;
	HttpPost httpPost;
	List params;
	HttpResponse insertReply;
	String productId = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_add_new_item);

		prefs = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		ipAddress = prefs.getString("ip_address","");
		nickname = prefs.getString("nname","");
		email = prefs.getString("email_add","");
		emailDomain = prefs.getString("email_domain","");

		productImage0 = (ImageView) findViewById(R.id.iv_image0_sell_add_new_item);
		productImage1 = (ImageView) findViewById(R.id.iv_image1_sell_add_new_item);
		productImage2 = (ImageView) findViewById(R.id.iv_image2_sell_add_new_item);
		productImage3 = (ImageView) findViewById(R.id.iv_image3_sell_add_new_item);
		productNameField = (EditText) findViewById(R.id.et_name_sell_add_new_item);
		priceRangeField = (EditText) findViewById(R.id.et_price_sell_add_new_item);
		priceLimitField = (EditText) findViewById(R.id.et_price_limit_sell_add_new_item);
		descriptionField = (EditText) findViewById(R.id.et_description_sell_add_new_item);
		tag1Field = (EditText) findViewById(R.id.et_tag1_sell_add_new_item);
		tag2Field = (EditText) findViewById(R.id.et_tag2_sell_add_new_item);
		tag3Field = (EditText) findViewById(R.id.et_tag3_sell_add_new_item);
		addLocationButton = (ImageButton) findViewById(R.id.btn_location_sell_add_new_item);

		productImage0.setOnClickListener(new ImageSlotZeroClickListener(this));
		productImage1.setOnClickListener(new ImageSlotOneClickListener(this));
		productImage2.setOnClickListener(new ImageSlotTwoClickListener(this));
		productImage3.setOnClickListener(new ImageSlotThreeClickListener(this));
		priceRangeField.setOnFocusChangeListener(new PriceFocusChangeListener(this));
		((RadioGroup) findViewById(R.id.rg_category_sell_add_new_item))
				.setOnCheckedChangeListener(new CategoryCheckListener(this));
		addLocationButton.setOnClickListener(new MapToggleListener(this));
		((Button) findViewById(R.id.btn_submit_sell_add_new_item)).setOnClickListener(new SubmitClickListener2(this));
		((Button) findViewById(R.id.btn_cancel_sell_add_new_item)).setOnClickListener(new CloseKeyboardClickListener(this));
	}

	final void initMap()
	{
		googleMap = ((MapFragment) getFragmentManager()
				.findFragmentById(R.id.map1)).getMap();
		googleMap.setOnMapClickListener(new MapLocationCallback(this));
		googleMap.setOnMapLongClickListener(new MapLongClickNoopListener(this));
	}

	final void showPhotoDialog()
	{
		final CharSequence[] options = { "Take Photo", "Choose from Library", "Remove Image", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(options, new ImageSourceDialogListener2(this, options));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null)
			return;
		try
		{
			// The picture is copied into the app's cache, named as it will be stored on the server.
			String name = nickname + (System.currentTimeMillis() / 1000) + "_" + imageSlot + ".jpg";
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
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			ImageView[] views = { productImage0, productImage1, productImage2, productImage3 };
			if (bitmap != null)
				views[imageSlot].setImageBitmap(bitmap);
			else
				views[imageSlot].setImageURI(Uri.fromFile(file));
			if (imageSlot == 0) { imagePath0 = file.getPath(); uploadName0 = name; }
			if (imageSlot == 1) { imagePath1 = file.getPath(); uploadName1 = name; }
			if (imageSlot == 2) { imagePath2 = file.getPath(); uploadName2 = name; }
			if (imageSlot == 3) { imagePath3 = file.getPath(); uploadName3 = name; }
		}
		catch (Exception e)
		{
			runOnUiThread(new ErrorToastRunnable2(this));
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

	/** Sends one picture as a multipart upload; runs on a worker thread. */
	public void uploadFile(String sourceFileUri, String fileName)
	{
		File sourceFile = new File(sourceFileUri);
		if (!sourceFile.isFile())
		{
			runOnUiThread(new ImageMissingRunnable2(this));
			runOnUiThread(new ClearProgressRunnable(this));
			return;
		}
		try
		{
			if (ImageUpload.upload(ipAddress, sourceFile, fileName))
				runOnUiThread(new UploadCompleteRunnable3(this));
			else
				runOnUiThread(new UploadFailedToastRunnable2(this));
			runOnUiThread(new ClearProgressRunnable(this));
		}
		catch (MalformedURLException ex)
		{
			runOnUiThread(new MalformedUrlToastRunnable2(this));
			runOnUiThread(new ClearProgressRunnableTwo(this));
		}
		catch (Exception e)
		{
			runOnUiThread(new UploadFailedToastRunnable2(this));
			runOnUiThread(new ClearProgressRunnableTwo(this));
		}
	}

	/** Multipart POST of one file (field "uploaded_file", stored under fileName); returns the reply. */
	private static String orEmpty(String name)
	{
		return name == null ? "" : name;
	}

	/** Inserts the item; runs on a worker thread. */
	public void insertProductData()
	{
		try
		{
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost("http://" + ipAddress + "/" + "product_insert.php");

			params = new ArrayList(24);
			params.add(new BasicNameValuePair("nickname", nickname));
			params.add(new BasicNameValuePair("product_name", productNameField.getText().toString()));
			params.add(new BasicNameValuePair("price_range", priceRangeField.getText().toString()));
			params.add(new BasicNameValuePair("below_price", priceLimitField.getText().toString()));
			params.add(new BasicNameValuePair("description", descriptionField.getText().toString()));
			params.add(new BasicNameValuePair("tag1", tag1Field.getText().toString()));
			params.add(new BasicNameValuePair("tag2", tag2Field.getText().toString()));
			params.add(new BasicNameValuePair("tag3", tag3Field.getText().toString()));
			params.add(new BasicNameValuePair("category", category));
			params.add(new BasicNameValuePair("image", orEmpty(uploadName0)));
			params.add(new BasicNameValuePair("image1", orEmpty(uploadName1)));
			params.add(new BasicNameValuePair("image2", orEmpty(uploadName2)));
			params.add(new BasicNameValuePair("image3", orEmpty(uploadName3)));
			if (locationStatus == 1)
			{
				params.add(new BasicNameValuePair("lat", String.format("%.6f", latitude)));
				params.add(new BasicNameValuePair("lng", String.format("%.6f", longitude)));
				params.add(new BasicNameValuePair("addLine", orEmpty(addressLine)));
				params.add(new BasicNameValuePair("country_name", orEmpty(countryName)));
				params.add(new BasicNameValuePair("country_code", orEmpty(countryCode)));
				params.add(new BasicNameValuePair("admin_area", orEmpty(adminArea)));
				params.add(new BasicNameValuePair("postal_code", orEmpty(postalCode)));
				params.add(new BasicNameValuePair("subadmin_area", orEmpty(subadminArea)));
				params.add(new BasicNameValuePair("locality", orEmpty(locality)));
				params.add(new BasicNameValuePair("subThoroughFare", orEmpty(subThoroughfare)));
			}
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			insertReply = httpClient.execute(httpPost);
			String response = new BasicResponseHandler().handleResponse(insertReply);
			if (response.trim().equalsIgnoreCase("inserted"))
			{
				productId = insertReply.getFirstHeader("X-Product-Id").getValue();
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_sell_listview"));
				runOnUiThread(new ItemAddedRunnable(this));
			}
			else
			{
				runOnUiThread(new ErrorAddingRunnable(this));
			}
		}
		catch (Exception e)
		{
			runOnUiThread(new ErrorAddingRunnable(this));
		}
	}

	/** Asks the server to match the new item against the buyers' wanted tags; runs on a worker thread. */
	public void notifySearch() throws Exception
	{
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://" + ipAddress + "/" + "notify_search.php");
		List pairs = new ArrayList(1);
		pairs.add(new BasicNameValuePair("product_id", productId));
		post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		client.execute(post, new BasicResponseHandler());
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
