/*
 * Screen for entering up to three tags and, optionally, a map point or circle, then posting them
 * as one form to user_tags_insertion.php on the server address stored in shared preferences.
 * onCreate reads the stored address, nickname and email, builds a tag id, and gives each widget a
 * listener object. Those listener objects read and write this activity's package-private fields.
 * initMap chooses the map click handlers according to drawCircleMode. createCircleBitmap draws the
 * radius marker and records its pixel radius for pixelOffsetLatLng. insertTags sends the POST
 * synchronously and reports success, timeout or error through UI-thread runnables.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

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

public class buy_insert_tags extends SherlockFragmentActivity 
{
	String ipAddress;
	SharedPreferences prefs;
	/**
	 * In insertTags, 1 sends the picked point and address parts, 0 sends the literal text "null"
	 * for each of them, and any other value sends no location keys at all.
	 */
	int searchType;
	/**
	 * 0 makes a map tap pick a point; 1 installs the circle camera and centre-tap listeners
	 * instead. It is also sent as int_chkbx_draw_circle_store.
	 */
	int drawCircleMode = 0;
	String similarity = "100";
	/**
	 * Nickname followed by the Unix time in seconds at onCreate, e.g. "ann" at 12345 s gives
	 * "ann12345".
	 */
	String tagId;
	String  nickname;
	EditText tag1Edit,tag2Edit,tag3Edit;
	EditText radiusEdit;
	
	/**
	 * insertTags keeps null or empty parts as "" and reduces the others to letters and digits;
	 * countryCode is the only part sent unchanged.
	 */
	String addLine = "";
	String countryName = "",countryCode = "",adminArea = "",postalCode = "",subAdminArea = "",locality = "",subThoroughfare = "";
	/**
	 * Whole kilometres as text. insertTags overwrites it from the radius field only when mapState
	 * and drawCircleMode are both 1.
	 */
	String searchDistance="2";
	double centerLat,centerLng;
	String searchWholeCountry="0";
	String email,emailDomain ;
	int centerPicked=0;
	
	GoogleMap map;
	HttpClient httpClient;
	HttpPost httpPost;
	List params;
	String message="";
	/**
	 * Picked point in degrees, 0 until something sets it; createCircleBitmap measures the radius
	 * here, and insertTags sends it when searchType is 1.
	 */
	double selectedLat=0,selectedLng=0;
	CheckBox wholeCountryCheckBox,limitSearchCheckBox;
	/**
	 * Unclamped circle radius in screen pixels from the last createCircleBitmap call; it stays 0
	 * before that call.
	 */
	private int radiusPixels;
	com.google.android.gms.maps.model.Marker circle;
	com.google.android.gms.maps.model.Marker marker;
	ImageButton cancelButton;
	ImageButton locationButton;
	ImageButton addButton;
	ImageButton locateMeButton;
	SeekBar similaritySeekBar;
	TextView statusText,similarityLabel;
	Thread searchThread = null;
	int mapState = 0;
	/*Code for running map on a fragment*/
	ViewStub mapStub;
	
	
	private double radiusToLatOffset(double lat, double lng, double radius) 
	{
	   // Spherical Earth with a radius of 6378100 m: 1000 m gives 1000/6378100*180/π ≈ 0.00898
	   // degrees of latitude.
	   return (radius / 6378100.0) * 180 / Math.PI;
	}

	// convert radius in meters to map-specific coordinate offset
	private double radiusToLngOffset(double lat, double lng, double radius) 
	{
	    // A degree of longitude covers fewer metres as latitude grows, so the offset is divided by
	    // cos(lat): at 60° the cosine is 0.5 and 1000 m becomes ≈ 0.01797°. Near ±90° the divisor
	    // nears zero and the offset grows without bound.
	    return (radius / (6378100.0 * Math.cos(Math.PI * lat / 180.0))) * 180 / Math.PI;
	}

	// convert radius in meters to pixel width on map
	private int radiusToPixels(double lat, double lng, double radius)
	{
	    // Projects the centre, and a point shifted by the radius both north and east, then keeps
	    // only the horizontal gap. The result depends on the current zoom and needs map to be set
	    // by initMap.
	    Point latPoint = map.getProjection().toScreenLocation(new LatLng(lat, lng));
	    Point radiusPoint = map.getProjection().toScreenLocation(new LatLng(
	        lat + radiusToLatOffset(lat, lng, radius), 
	        lng + radiusToLngOffset(lat, lng, radius)));
	    return Math.abs(latPoint.x - radiusPoint.x);
	}

	// convert coordinate and pixel offset to map-specific coordinate
	final LatLng pixelOffsetLatLng(double lat, double lng)
	{
	    // Moves the point radiusPixels screen pixels down (screen y grows downward) and maps it
	    // back to a coordinate. With radiusPixels at 0 this returns the same point.
	    LatLng coord = new LatLng(lat, lng);
	    Projection proj = map.getProjection();
	    Point screenPos = proj.toScreenLocation(coord);
	    screenPos.set(screenPos.x, screenPos.y + radiusPixels);
	    return proj.fromScreenLocation(screenPos);
	}

	private String sanitize(String inputString)
	{
		// Keeps only ASCII letters and digits, so "St. John's 12" becomes "StJohns12"; null or
		// empty input returns "".
		String outputString = "";
		try
		{
			if(inputString == null || inputString.equalsIgnoreCase(""))
			{}
			else
			{
				outputString=inputString.replaceAll("[^a-zA-Z0-9]", "").replace(".", "");
			}
		}
		catch(Exception e)
		{}
		return outputString;
	}
	
	final void readTagInputs()
	{
		// Removes spaces and every character outside A–Z, a–z and 0–9, e.g. "red car!" becomes
		// "redcar". The cleaned text is written back through TagFieldsUpdater with runOnUiThread.
		String tag1 = tag1Edit.getText().toString().replace(" ","").replaceAll("[^a-zA-Z0-9]", "");
		String tag2 = tag2Edit.getText().toString().replace(" ","").replaceAll("[^a-zA-Z0-9]", "");
		String tag3 = tag3Edit.getText().toString().replace(" ","").replaceAll("[^a-zA-Z0-9]", "");

		tag1 = tag1.replace(".", "");
		tag2 = tag2.replace(".", "");
		tag3 = tag3.replace(".", "");
		
		runOnUiThread(new TagFieldsUpdater(this, tag1, tag2, tag3));
	}
	
	final void initMap() 
	{
		// Finds the SupportMapFragment by id in the current layout. map stays null until this
		// runs, and the radius and pixel helpers dereference it.
		map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map_buy_insert_tags)).getMap();
		
		// Values other than 0 and 1 leave the map without either set of listeners.
		if(drawCircleMode == 0 )
			map.setOnMapClickListener(new MapLocationListener(this));
		else if(drawCircleMode == 1 )// draw circle mode is '1'
		{
			map.setOnCameraChangeListener(new CircleCameraChangeListener(this));
			map.setOnMapClickListener(new CircleCentreClickListener(this));
		}
	}
	
	final Bitmap createCircleBitmap() 
	{
		// Create a paint to use
		Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(0x110000FF); // semi-transparent blue (so we can see
						// the map)
		circlePaint.setStyle(Paint.Style.FILL);

		// Create a paint for a border
		Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(0xFF0000FF); // opaque blue
		borderPaint.setStyle(Paint.Style.STROKE);

		// Get the marker image
		Bitmap markerImg = BitmapFactory.decodeResource(getResources(),
				R.drawable.change_location42_blue);

		
		int radius;

		// An empty field falls back to 500 m. The emptiness check trims but parseInt sees the raw
		// text, so " 500" or non-numeric text throws NumberFormatException out of this method.
		if (radiusEdit.getText().toString().trim().length() != 0)
			radius = Integer.parseInt(radiusEdit.getText().toString());
		else
			radius = 500;

		int circleRadius = radiusToPixels(selectedLat, selectedLng, radius);
		// the stored offset keeps the pixel radius before it is clamped to the icon size
		radiusPixels = circleRadius;

		// The bitmap is never narrower than the marker icon: with a 48 px icon and a 10 px radius,
		// circleRadius becomes 24 and the bitmap is 48x48.
		if (circleRadius < (markerImg.getWidth() / 2))
			circleRadius = markerImg.getWidth() / 2;

		// Create a bitmap exactly the size we need it.
		Bitmap circ = Bitmap.createBitmap(circleRadius * 2, circleRadius * 2,
				Config.ARGB_8888);

		// Create the canvas to draw it all on
		Canvas tempCanvas = new Canvas(circ);

		// draw the circle based on the radius
		if (circleRadius != (markerImg.getWidth() / 2)) {
			// When circleRadius equals half the icon width no circle is drawn and only the icon
			// shows. Drawing the fill first and then the stroke gives a translucent disc with an
			// opaque outline.
			tempCanvas.drawCircle(circleRadius, circleRadius, circleRadius,
					circlePaint);
			tempCanvas.drawCircle(circleRadius, circleRadius, circleRadius,
					borderPaint);
		}
		// Draw the marker icon
		tempCanvas.drawBitmap(markerImg, circleRadius - (markerImg.getWidth() / 2),
				circleRadius - (markerImg.getHeight() / 2), new Paint());

		// The icon is centred in the bitmap, so the circle centre and the icon centre both sit at
		// (circleRadius, circleRadius).
		return circ;

	}
	
	public boolean isNetworkAvailable()
	{
		try
		{
			// True only when an active network exists and reports itself connected; a missing
			// service or any exception gives false.
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
                return true;
		}
		catch(Exception e)
		{}
		
		return false;
	}
	
	public void insertTags()
	{
		try
		{
			
			httpClient = new DefaultHttpClient(); 
			httpPost = new HttpPost("http://" + ipAddress + "/" + "user_tags_insertion.php");

			// Each address part follows the same pattern: null or empty stays "", anything else
			// goes through sanitize, e.g. "Main St." is sent as "MainSt".
			String addLineInserted = "";
			try
			{
				if(addLine!=null && !addLine.equalsIgnoreCase(""))
				{
					addLineInserted=sanitize(addLine);
				}
			}
			catch(Exception e)
			{
				addLineInserted="NULL";
			}

			String countryNameInserted = "";
			try
			{
				if(countryName==null || countryName.equalsIgnoreCase(""))
				{}
				else
				{
					countryNameInserted=sanitize(countryName);
				}
			}
			catch(Exception e)
			{
				countryNameInserted = "UN";
			}

			String adminAreaInserted = "";
			try
			{
				if(adminArea!=null && !adminArea.equalsIgnoreCase(""))
				{
					adminAreaInserted=sanitize(adminArea);
				}
			}
			catch(Exception e)
			{
				adminAreaInserted="NULL";
			}

			String postalCodeInserted = "";
			try
			{
				if(postalCode==null || postalCode.equalsIgnoreCase(""))
				{}
				else
				{
					postalCodeInserted=sanitize(postalCode);
				}
			}
			catch(Exception e)
			{}

			String subAdminAreaInserted = "";
			try
			{
				if(subAdminArea==null || subAdminArea.equalsIgnoreCase(""))
				{}
				else
				{
					subAdminAreaInserted=sanitize(subAdminArea);
				}
			}
			catch(Exception e)
			{}
			
			String localityInserted = "";
			try
			{
				if(locality==null || locality.equalsIgnoreCase(""))
				{}
				else
				{
					localityInserted=sanitize(locality);
				}
			}
			catch(Exception e)
			{}
			
			String subThoroughfareInserted = "";
			try
			{
				if(subThoroughfare==null || subThoroughfare.equalsIgnoreCase(""))
				{}
				else
				{
					subThoroughfareInserted=sanitize(subThoroughfare);
				}
			}
			catch(Exception e)
			{}

			//List of variables to be sent to the server file that inserts them into the Mysql database 
			params = new ArrayList(2);
			params.add(new BasicNameValuePair("nickname", nickname));
			params.add(new BasicNameValuePair("tag_id", tagId));

			
			
			
			
			//------------------------------------------------tags-----------------------------------------------------------------------------------------------------
			String  tag1ToSend = "";
			String  tag2ToSend = "";
			String  tag3ToSend = "";

			// Tags are only trimmed here, not filtered as readTagInputs does. A tag shorter than
			// two characters after trimming is sent as "", so "a" goes as "" and "ab" goes as
			// "ab".
			String tag1 = tag1Edit.getText().toString().trim();
			int tag1Length = tag1.length();

			String tag2 = tag2Edit.getText().toString().trim();
			int tag2Length = tag2.length();

			String tag3 = tag3Edit.getText().toString().trim();	       
			int tag3Length = tag3.length();

			if(!(tag1Length < 2))
			{
				tag1ToSend = tag1;
			}

			if(!(tag2Length < 2))
			{		
				tag2ToSend = tag2;
			}

			if(!(tag3Length < 2))
			{
				tag3ToSend = tag3;
			}
			params.add(new BasicNameValuePair("tag1", tag1ToSend));
			params.add(new BasicNameValuePair("tag2", tag2ToSend));
			params.add(new BasicNameValuePair("tag3", tag3ToSend));
			params.add(new BasicNameValuePair("search_whole_country", searchWholeCountry));
			params.add(new BasicNameValuePair("similarity", similarity));
			
			if(searchType==1)
			{
			//------------------------------------------------location-----------------------------------------------------------------------------------
			params.add(new BasicNameValuePair("lat", String.valueOf(selectedLat)));		
			params.add(new BasicNameValuePair("lng", String.valueOf(selectedLng)));	
			params.add(new BasicNameValuePair("addLine",addLineInserted));		
			params.add(new BasicNameValuePair("country_name", countryNameInserted));
			params.add(new BasicNameValuePair("country_code", countryCode));
			params.add(new BasicNameValuePair("admin_area", adminAreaInserted));
			params.add(new BasicNameValuePair("postal_code", postalCodeInserted));
			params.add(new BasicNameValuePair("subadmin_area", subAdminAreaInserted));
			params.add(new BasicNameValuePair("locality", localityInserted));
			params.add(new BasicNameValuePair("subThoroughFare", subThoroughfareInserted));
			params.add(new BasicNameValuePair("location_search","1"));
			params.add(new BasicNameValuePair("int_chkbx_draw_circle_store", Integer.toString(drawCircleMode)));
			if(mapState==1 && drawCircleMode==1)
			{
			// Turns the radius in metres into whole kilometres, rounded up: 1000 gives 1, 1001
			// gives 2, 0 gives 0, and -1500 gives 0 because integer division truncates. A blank or
			// non-numeric field throws NumberFormatException, which the general catch below
			// reports.
			searchDistance = Integer.toString((Integer.parseInt(radiusEdit.getText().toString())+999)/1000);
			}
			params.add(new BasicNameValuePair("search_distance", searchDistance));
			//------------------------------------------------------------------------------------------------------------------------------------------------
			}
			else if(searchType == 0)
			{
			params.add(new BasicNameValuePair("lat", "null"));		
			params.add(new BasicNameValuePair("lng", "null"));	
			params.add(new BasicNameValuePair("addLine","null"));		
			params.add(new BasicNameValuePair("country_name", "null"));
			params.add(new BasicNameValuePair("country_code", "null"));
			params.add(new BasicNameValuePair("admin_area", "null"));
			params.add(new BasicNameValuePair("postal_code", "null"));
			params.add(new BasicNameValuePair("subadmin_area", "null"));
			params.add(new BasicNameValuePair("locality", "null"));
			params.add(new BasicNameValuePair("subThoroughFare", "null"));
			params.add(new BasicNameValuePair("location_search","0"));
			params.add(new BasicNameValuePair("search_distance", "0"));
			params.add(new BasicNameValuePair("int_chkbx_draw_circle_store", "0"));
			}
			
			httpPost.setEntity(new UrlEncodedFormEntity(params));

			ResponseHandler<String> handler = new BasicResponseHandler();

			// BasicResponseHandler returns the body for status codes below 300 and throws
			// HttpResponseException otherwise. Only the body "inserted", in any case with
			// surrounding whitespace ignored, triggers the success runnable; any other body
			// produces no UI feedback.
			String response = httpClient.execute(httpPost, handler); 

			if (response.toString().trim().equalsIgnoreCase("inserted")) 
			{
				runOnUiThread(new InsertSuccessRunnable(this));
			}		
		}
		catch(ConnectTimeoutException e)
		{
			// Java rejects a catch for a subtype that follows a catch for its supertype, so both
			// timeout handlers must stay above the general Exception handler.
			runOnUiThread(new TagTimeoutToastRunnable(this, "Connection to Tag timed out!"));
		}
		catch(SocketTimeoutException e)
		{
			runOnUiThread(new TagTimeoutToastRunnable(this, "Connection to Tag timed out"));
		}
		catch(Exception ex)
		{
			runOnUiThread(new InsertErrorRunnable(this,ex));
		}

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_insert_tags);

		prefs = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		ipAddress = prefs.getString("ip_address","");
		nickname = prefs.getString("nname","");
		email = prefs.getString("email_add","");
		emailDomain = prefs.getString("email_domain","");

		// Two screens opened with the same nickname within the same second get the same tagId.
		Long tsLong = System.currentTimeMillis()/1000;
		String ts = tsLong.toString();
		tagId = nickname+ts;

		mapStub = (ViewStub) findViewById(R.id.viewstub_buy_insert_tag_map);
		// Only chooses the layout the stub will inflate; this method does not inflate it.
		mapStub.setLayoutResource(R.layout.fragment_map_insert_tag);
		
		cancelButton = (ImageButton) findViewById(R.id.btn_int_cancel2);
		locationButton = (ImageButton) findViewById(R.id.btn_int_location2);
		addButton = (ImageButton) findViewById(R.id.btn_int_add2);
		
		tag1Edit = (EditText) findViewById(R.id.et_int_tag1_buy_insert_tag);
		tag2Edit = (EditText) findViewById(R.id.et_int_tag2_buy_insert_tag);
		tag3Edit = (EditText) findViewById(R.id.et_int_tag3_buy_insert_tag);
		radiusEdit = (EditText) findViewById(R.id.et_radius_frag_map_buy_insert_tag);
		similaritySeekBar =  (SeekBar) findViewById(R.id.seekbar_insert_tags);
		similarityLabel = (TextView) findViewById(R.id.tv_similarity_insert_tags);

		// incrementProgressBy(20) adds 20 to the progress, but the result is clamped at the
		// default maximum of 100, so the bar stays at 100 and setMax(100) keeps it there.
		similaritySeekBar.setProgress(100);//default value of 100
		similaritySeekBar.incrementProgressBy(20);
		similaritySeekBar.setMax(100);

		//--------------------------detect change in focus on edittexts---------------------------------------------------------------------------------------
		tag1Edit.setOnFocusChangeListener(new Tag1FocusListener(this));
		tag2Edit.setOnFocusChangeListener(new Tag2FocusListener(this));
		tag3Edit.setOnFocusChangeListener(new TagFocusListener(this));
		// Each listener is constructed with this activity, so every field it reads must be
		// assigned above before any callback can fire.
		similaritySeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
		addButton.setOnClickListener(new SearchClickListener(this));
		locationButton.setOnClickListener(new MapToggleClickListener(this));
		cancelButton.setOnClickListener(new HideKeyboardFinishListener(this));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Looks up a platform MapFragment under the map id and, if one exists, removes it with
		// commitAllowingStateLoss, which does not throw when instance state has already been
		// saved.
		MapFragment mapFragment = (MapFragment) getFragmentManager()
				.findFragmentById(R.id.map_buy_insert_tags);

		if (mapFragment != null)
			getFragmentManager().beginTransaction().remove(mapFragment)
					.commitAllowingStateLoss();
	}

}
