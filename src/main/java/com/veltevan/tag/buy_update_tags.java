/*
 * Screen for editing or deleting one saved tag. onCreate loads the server address and user names
 * from the "MyPref" preferences, fills the tag and location fields from the intent extras, and
 * attaches listeners to the seek bar, check box, tag fields and buttons. uploadTagUpdate and
 * deleteTag send blocking HTTP POSTs built from those fields to user_tags_update.php and
 * user_tags_delete.php, and report back only through runOnUiThread. The map helpers turn a radius
 * in metres into screen pixels and draw a circle marker; createCircleBitmap stores the pixel
 * radius that offsetLatLngByRadius reads, so it has to run first.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.ScrollView;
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

public class buy_update_tags extends SherlockFragmentActivity {
	SharedPreferences prefs;
	String ipAddress;
	String nickname;
	String emailAddress;
	String emailDomain;
	/**
	 * Only read here by uploadTagUpdate, where 1 together with circleDrawn 1 makes the radius
	 * field decide the search distance.
	 */
	int mapState = 0;
	
	ViewStub layoutStub;
	ImageButton cancelButton, locationButton, updateButton, deleteButton, locateMeButton;
	SeekBar similaritySeekBar;
	EditText radiusEdit, tag1Edit, tag2Edit, tag3Edit;
	CheckBox removeLocationCheckBox;
	TextView similarityText;
	String similarity;
	
	HttpClient httpClient;
	HttpPost httpPost;
	List params;	
	
	// GoogleMap stuff
	private int circleRadiusPx;
	GoogleMap map;
    com.google.android.gms.maps.model.Marker centerMarker;
    com.google.android.gms.maps.model.Marker radiusMarker;
    /**
     * Converts a radius in metres into a horizontal pixel distance on the current map view,
     * treating the earth as a sphere of radius 6378100 m. The latitude offset in degrees is r /
     * 6378100 * 180 / pi, and the longitude offset is the same divided by cos(lat). For r = 1000
     * at lat 0, both are about 0.00898 degrees; at lat 60 the longitude offset doubles to about
     * 0.01797. Only the x difference of the two projected points is returned. map must already be
     * set by setupMap.
     */
    private int radiusToPixels(double lat, double lon, double radiusMeters) {
        double lonRadius = radiusMeters / (6378100 * Math.cos(Math.PI * lat / 180));

        final Point center = map.getProjection().toScreenLocation(new LatLng(lat, lon));
        final Point corner = map.getProjection().toScreenLocation(
                new LatLng(radiusMeters / 6378100 * 180 / Math.PI + lat, lonRadius * 180 / Math.PI + lon));

        return Math.abs(center.x - corner.x);
    }   
    
    // Center a location by moving its center point +y in pixels
    final LatLng offsetLatLngByRadius(double lat, double lng) {
        LatLng coord = new LatLng(lat, lng);
        final Projection proj = map.getProjection(); 
        final Point screenPos = proj.toScreenLocation(coord);

        screenPos.set(screenPos.x, screenPos.y + circleRadiusPx); 

        return proj.fromScreenLocation(screenPos);
    }    
	
	// Bundle stuff
	Bundle intentExtras;
	String tagId;
	
    String message = "";
    double latitude = 0;
    double longitude = 0;
    String addLine = "";
    String countryName = "";
    String countryCode = "";
    String adminArea = "";
    String postalCode = "";
    String subAdminArea = "";
    String locality = "";
    String subThoroughFare = "";
    String searchWholeCountry = "0";
    /**
     * 1 or 0 picks which set of location pairs uploadTagUpdate sends; any other value sends none.
     */
    int locationSearch;
    double originLat, originLng;
    CheckBox wholeCountryCheckBox, circleCheckBox;
    Thread updateThread = null;
    /**
     * circleDrawn comes from the extras. 0 or 1 selects the map listeners in setupMap, and 1 lets
     * a custom radius set the search distance.
     */
    int circleDrawn = 0, centerPicked = 0;
    ScrollView scrollView;
    TextView statusText;
    /**
     * Default only: onCreate overwrites it from the extras, and uploadTagUpdate may replace it
     * with a value in whole kilometres.
     */
    String searchDistance = "2";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_update_tags);
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		
		// Changing ActionBar color
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0078CC"))); 
		// Keeps keyboard from popping up immediately
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);		
		
		ipAddress = prefs.getString("ip_address", ""); 
		nickname = prefs.getString("nname", "");
		emailAddress = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		
		// Initialization
		layoutStub = (ViewStub) findViewById(R.id.viewstub_buy_update_tag_map);
		// Only chooses the layout the stub will inflate. onCreate itself inflates nothing, so the
		// map fragment is not present yet.
		layoutStub.setLayoutResource(R.layout.fragment_map_update_tag);
		cancelButton = (ImageButton)findViewById(R.id.btn_iut_cancel);
		locationButton = (ImageButton)findViewById(R.id.btn_iut_location);
		updateButton = (ImageButton)findViewById(R.id.btn_iut_update);
		deleteButton = (ImageButton)findViewById(R.id.btn_iut_delete);
		similaritySeekBar = (SeekBar)findViewById(R.id.seekbar_update_tags);
		radiusEdit = (EditText)findViewById(R.id.et_radius_frag_map_buy_update_tag);
		tag1Edit = (EditText)findViewById(R.id.et_iut_tag1);
		tag2Edit = (EditText)findViewById(R.id.et_iut_tag2);
		tag3Edit = (EditText)findViewById(R.id.et_iut_tag3);
		removeLocationCheckBox = (CheckBox)findViewById(R.id.chkbx_remove_location_buy_update_tags);
		similarityText = (TextView)findViewById(R.id.tv_similarity_update_tags);		
		// Setting up the seekbar
		similaritySeekBar.incrementProgressBy(20);
		similaritySeekBar.setMax(100);
		similaritySeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
		removeLocationCheckBox.setOnCheckedChangeListener(new ToggleFlagListener(this));
		
		// Getting selected tag's data from the intent extras
		intentExtras = getIntent().getExtras();		
		// onCreate needs every key present. lat and lng go through Double.parseDouble, and
		// similarity, location_search and circle_drawn_or_not go through Integer.parseInt, so a
		// missing or non-numeric value throws out of onCreate.
		tagId = intentExtras.getString("tag_id");
		String tag1 = intentExtras.getString("tag1");
		String tag2 = intentExtras.getString("tag2");
		String tag3 = intentExtras.getString("tag3");
		String latExtra = intentExtras.getString("lat");
		String lngExtra = intentExtras.getString("lng");
		latitude = Double.parseDouble(latExtra);
        longitude = Double.parseDouble(lngExtra);		
        similarity = intentExtras.getString("similarity");	
        searchDistance = intentExtras.getString("search_distance");
        
        runOnUiThread(new ProgressUpdateRunnable(this));
        // Progress comes from the similarity extra; the SeekBar clamps values outside the 0 to 100
        // range set above.
        similaritySeekBar.setProgress(Integer.parseInt(similarity));
        // The check compares text, so only the exact string "0.000000" for either coordinate
        // counts as no location; "0" or "0.0" would not.
        if (latExtra.equalsIgnoreCase("0.000000") || lngExtra.equalsIgnoreCase("0.000000")) {
        	runOnUiThread(new ShowLocationIconRunnable(this));
        } 
        
        subThoroughFare = intentExtras.getString("subThoroughFare");
        locality = intentExtras.getString("locality");
        subAdminArea = intentExtras.getString("subadmin_area");
        postalCode = intentExtras.getString("postal_code");
        countryName = intentExtras.getString("country_name");
        countryCode = intentExtras.getString("country_code");
        adminArea = intentExtras.getString("admin_area");
        addLine = intentExtras.getString("addLine"); 
        searchWholeCountry = intentExtras.getString("search_whole_country");
     
        locationSearch = Integer.parseInt(intentExtras.getString("location_search"));
        circleDrawn = Integer.parseInt(intentExtras.getString("circle_drawn_or_not"));
        
        tag1Edit.setText(tag1);
        tag2Edit.setText(tag2);
        tag3Edit.setText(tag3);
        
        tag1Edit.setOnFocusChangeListener(new TagOneFocusListener(this));
        tag2Edit.setOnFocusChangeListener(new TagTwoFocusListener(this));
        tag3Edit.setOnFocusChangeListener(new TagThreeFocusListener(this));
        
		// Click listeners for update, delete and location
		updateButton.setOnClickListener(new SubmitTagsClickListener(this));
		deleteButton.setOnClickListener(new DeleteTagsClickListener(this));
		locationButton.setOnClickListener(new MapToggleClickListener2(this, latExtra, lngExtra));		
		
		// Click listener for Cancel
		cancelButton.setOnClickListener(new FinishClickListener(this));		
	}	
	
	/**
	 * Looks the map up through the framework fragment manager and, when it is found, removes it
	 * with commitAllowingStateLoss, which does not throw after the activity's state has been
	 * saved.
	 */
	@Override
	public void onDestroy() {        
	    super.onDestroy();
	    
	    MapFragment mFragment = 
	    	    (MapFragment) getFragmentManager().findFragmentById(R.id.map_buy_update_tags);

	    if( mFragment != null)
	    	getFragmentManager().beginTransaction().remove(mFragment).commitAllowingStateLoss();
	}  		
	
	/**
	 * Each tag has spaces and every other non-alphanumeric character removed, so "red car!"
	 * becomes "redcar". The three results go to SetTagTextsRunnable on the main thread.
	 */
	final void submitTags() {
		String tag1 = tag1Edit.getText().toString().replace(" ", "").replaceAll("[^a-zA-Z0-9]", "").replace(".", "");	
		String tag2 = tag2Edit.getText().toString().replace(" ", "").replaceAll("[^a-zA-Z0-9]", "").replace(".", "");
		String tag3 = tag3Edit.getText().toString().replace(" ", "").replaceAll("[^a-zA-Z0-9]", "").replace(".", "");
		runOnUiThread(new SetTagTextsRunnable(this, tag1, tag2, tag3));
	}
	
	final void setupMap() {
		// Needs the map fragment to exist, which means the stub must have been inflated; otherwise
		// findFragmentById returns null and this line throws.
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_buy_update_tags)).getMap();
		
        // circleDrawn 0 gets only a click listener, 1 gets camera and click listeners, and any
        // other value leaves the map without listeners.
        if (circleDrawn == 0) {
        	map.setOnMapClickListener(new MapClickGeocodeListener(this));
        } else if (circleDrawn == 1) {       
        	map.setOnCameraChangeListener(new RadiusCameraChangeListener(this));
        	map.setOnMapClickListener(new MapClickMarkerListener(this));
        }
	}
	
    /**
     * Builds the marker image: a square bitmap twice the radius wide, holding a translucent blue
     * disc with a blue outline and the marker icon centred. The radius field is read in metres,
     * with 50000 used when it is blank. Non-numeric text throws NumberFormatException to the
     * caller.
     */
    final Bitmap createCircleBitmap() {
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ARGB value with alpha 0x11 (17 of 255) over pure blue, so the fill is mostly
        // transparent.
        final int radiusColor = 0x110000FF;
        circlePaint.setColor(radiusColor);
        circlePaint.setStyle(Paint.Style.FILL);

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.BLUE);
        borderPaint.setStyle(Paint.Style.STROKE);	
        
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.change_location42_blue);
        int radius = 0;
        if (radiusEdit.getText().toString().trim().length() != 0) {
        	radius = Integer.parseInt(radiusEdit.getText().toString()); 
        } else {
        	radius = 50000;
        }
        final double radiusInMeters = radius;
        // Find the length that corresponds to the given radius
        int radiusPx = radiusToPixels(latitude, longitude, radiusInMeters);
        // Stored before clamping, so offsetLatLngByRadius uses the real circle size even when the
        // bitmap is enlarged to fit the icon.
        circleRadiusPx = radiusPx;
        
        // The bitmap is never narrower than the icon. With a 40 px wide icon and a computed radius
        // of 12 px, radiusPx becomes 20 and the bitmap is 40 by 40.
        if (radiusPx < markerBitmap.getWidth() / 2) {
        	radiusPx = markerBitmap.getWidth() / 2;
        }
        Bitmap myBitmap = Bitmap.createBitmap(radiusPx*2, radiusPx*2, Bitmap.Config.ARGB_8888);
       
        Canvas canvas = new Canvas(myBitmap);
        
        // Don't draw a circle if there is no point in drawing it
        if (radiusPx != (markerBitmap.getWidth() / 2)) {
       	 	canvas.drawCircle(radiusPx, radiusPx, radiusPx, circlePaint);
       	 	canvas.drawCircle(radiusPx, radiusPx, radiusPx, borderPaint);
        }
        // (radiusPx*2)/2 is the bitmap centre, so subtracting half the icon's width and height
        // centres the icon. For radiusPx 20 and a 40 px wide icon, the left edge is 0.
        canvas.drawBitmap(markerBitmap, ((radiusPx*2)/2) - markerBitmap.getWidth() / 2, ((radiusPx*2)/2) - markerBitmap.getHeight() / 2, new Paint());
        
        return myBitmap;
    }	
    
	// Removes everything except letters and digits
	private String stripNonAlphanumeric(String text) {
		// The result starts empty, so any exception inside the try is swallowed and gives "". For
		// example, "12 Main St." becomes "12MainSt".
		String cleaned = "";
		try {
			if (text != null || !text.equalsIgnoreCase("")) {
				cleaned = text.replaceAll("[^a-zA-Z0-9]", "").replace(".", "");
			}
		} catch (Exception e) {
		}
		return cleaned;
	}
    
	// Upload the tag update to the server
	public void uploadTagUpdate() {
		try {			
			// Create a new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost("http://" + ipAddress + "/user_tags_update.php");	

			// Sending input fields as POST method
			String addLineString, countryNameString, adminAreaString, postalCodeString,
			subAdminString, localityString, subThoroughString;
			
	    	// Every address field follows the same rule: null or empty is sent as "", and anything
	    	// else is reduced to letters and digits, so "New York" becomes "NewYork".
	    	if (addLine == null || addLine.equalsIgnoreCase("")) {
	    		addLineString = "";
	    	} else {
	    		try {
	    			addLineString = stripNonAlphanumeric(addLine);
	    		} catch (Exception e) {
	    			addLineString = "NULL";
	    		}
	    	}
	    	
	    	if (countryName == null || countryName.equalsIgnoreCase("")) {
	    		countryNameString = "";
	    	} else {
	    		try {
	    			countryNameString = stripNonAlphanumeric(countryName);
	    		} catch (Exception e) {
	    			countryNameString = "UN";
	    		}
	    	}
	    	
	    	if (adminArea == null || adminArea.equalsIgnoreCase("")) {
	    		adminAreaString = "";
	    	} else {
	    		try {
	    			adminAreaString = stripNonAlphanumeric(adminArea);
	    		} catch (Exception e) {
	    			adminAreaString = "NULL";
	    		}
	    	} 
	    	
	    	if (postalCode == null || postalCode.equalsIgnoreCase("")) {
	    		postalCodeString = "";
	    	} else {
	    		try {
	    			postalCodeString = stripNonAlphanumeric(postalCode);
	    		} catch (Exception e) {
	    			postalCodeString = "";
	    		}
	    	}
	    	
	    	if (subAdminArea == null || subAdminArea.equalsIgnoreCase("")) {
	    		subAdminString = "";
	    	} else {
	    		try {
	    			subAdminString = stripNonAlphanumeric(subAdminArea);
	    		} catch (Exception e) {
	    			subAdminString = "";
	    		}
	    	}
	    	
	    	if (locality == null || locality.equalsIgnoreCase("")) {
	    		localityString = "";
	    	} else {
	    		try {
	    			localityString = stripNonAlphanumeric(locality);
	    		} catch (Exception e) {
	    			localityString = "";
	    		}
	    	}	
	    	
	    	if (subThoroughFare == null || subThoroughFare.equalsIgnoreCase("")) {
	    		subThoroughString = "";
	    	} else {
	    		try {
	    			subThoroughString = stripNonAlphanumeric(subThoroughFare);
	    		} catch (Exception e) {
	    			subThoroughString = "";
	    		}
	    	}	
			
	    	// configuring the string(s) of data to send
			params = new ArrayList(2);	
			params.add(new  BasicNameValuePair( "nickname", nickname ));
			params.add(new  BasicNameValuePair( "tag_id", tagId ));
			// checking tag1
			String tag1TextString = tag1Edit.getText().toString().trim();
			int tag1LengthInt = tag1TextString.length();
			// checking tag2
			String tag2TextString = tag2Edit.getText().toString().trim();
			int tag2LengthInt = tag2TextString.length();
			// checking tag3
			String tag3TextString = tag3Edit.getText().toString().trim();
			int tag3LengthInt = tag3TextString.length();
			
			// Tags are trimmed but not stripped here, and any tag shorter than two characters is
			// sent empty: " a " becomes "", while "ab" is kept.
			if (tag1LengthInt < 2) {
				tag1TextString = "";
			}

			if (tag2LengthInt < 2) {
				tag2TextString = "";
			}
			
			if (tag3LengthInt < 2) {
				tag3TextString = "";
			}
			
			params.add(new  BasicNameValuePair( "tag1", tag1TextString ));
			params.add(new  BasicNameValuePair( "tag2", tag2TextString ));
			params.add(new  BasicNameValuePair( "tag3", tag3TextString ));
			params.add(new  BasicNameValuePair( "search_whole_country", searchWholeCountry ));		
			params.add(new  BasicNameValuePair( "similarity", similarity ));

			// Location is being used in search
			if (locationSearch == 1) {
				// Coordinates are sent as Java's double text, so 40.5 becomes "40.5". country_code
				// below is the one address value sent unstripped.
				params.add(new  BasicNameValuePair( "lat", String.valueOf(latitude) ));
				params.add(new  BasicNameValuePair( "lng", String.valueOf(longitude) ));
				params.add(new  BasicNameValuePair( "addLine", addLineString ));
				params.add(new  BasicNameValuePair( "country_name", countryNameString ));
				params.add(new  BasicNameValuePair( "country_code", countryCode ));
				params.add(new  BasicNameValuePair( "admin_area", adminAreaString ));
				params.add(new  BasicNameValuePair( "postal_code", postalCodeString ));
				params.add(new  BasicNameValuePair( "subadmin_area", subAdminString ));
				params.add(new  BasicNameValuePair( "locality", localityString ));
				params.add(new  BasicNameValuePair( "subThoroughFare", subThoroughString ));
				params.add(new  BasicNameValuePair( "location_search", "1"));
				params.add(new  BasicNameValuePair( "int_chkbx_draw_circle_store", Integer.toString(circleDrawn)));
				
				// The radius field in metres becomes whole kilometres rounded up: 1500 gives (1500
				// + 999) / 1000 = 2, 1000 gives 1 and 0 gives 0. A blank or non-numeric field
				// throws and ends in UpdateErrorRunnable.
				if (mapState == 1 && circleDrawn == 1) {
					// Find the new search distance from the customized circle
					searchDistance = Integer.toString((Integer.parseInt(radiusEdit.getText().toString()) + 999) / 1000);
				}
				// Always send a search distance when location searching is enabled
				params.add(new  BasicNameValuePair( "search_distance", searchDistance));					

			// Location is not being used in search
			} else if (locationSearch == 0) {
				// With location off, every location key is still sent, as the literal text "null"
				// or "0".
				params.add(new  BasicNameValuePair( "lat", "null" ));
				params.add(new  BasicNameValuePair( "lng", "null" ));
				params.add(new  BasicNameValuePair( "addLine", "null" ));
				params.add(new  BasicNameValuePair( "country_name", "null" ));
				params.add(new  BasicNameValuePair( "country_code", "null" ));
				params.add(new  BasicNameValuePair( "admin_area", "null" ));
				params.add(new  BasicNameValuePair( "postal_code", "null" ));
				params.add(new  BasicNameValuePair( "subadmin_area", "null" ));
				params.add(new  BasicNameValuePair( "locality", "null" ));
				params.add(new  BasicNameValuePair( "subThoroughFare", "null" ));
				params.add(new  BasicNameValuePair( "location_search", "0"));
				params.add(new  BasicNameValuePair( "int_chkbx_draw_circle_store", "0"));
				params.add(new  BasicNameValuePair( "search_distance", "0"));				
			}	

			// Setting up the post
			httpPost.setEntity(new UrlEncodedFormEntity(params)); 
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler throws for a status of 300 or above, which reaches the final
			// catch.
			String serverResponse = httpClient.execute(httpPost, responseHandler).toString().trim();
			// Only a body equal to "update successful", ignoring case and surrounding spaces,
			// posts a result; any other body posts nothing.
			if (serverResponse.equalsIgnoreCase("update successful")) {
				runOnUiThread(new UpdateSuccessRunnable(this));
			} 
		} catch (ConnectTimeoutException e) {
			// Connect and read timeouts post TagTimeoutToastRunnable with messages that differ
			// only in the exclamation mark. Every other failure posts UpdateErrorRunnable with the
			// exception.
			runOnUiThread(new TagTimeoutToastRunnable(buy_update_tags.this, "Connection to Tag timed out!"));
		} catch (SocketTimeoutException et) {
			runOnUiThread(new TagTimeoutToastRunnable(buy_update_tags.this, "Connection to Tag timed out"));
		} catch (Exception e) {
			runOnUiThread(new UpdateErrorRunnable(this, e));        	
		}
	}
    
	/**
	 * True only when an active network exists and reports itself connected. A missing service or
	 * any exception gives false.
	 */
	public boolean isNetworkAvailable() {
		boolean returnBoolean = false;
		try{
			ConnectivityManager connectivityManager 
			= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if ((activeNetworkInfo != null) && activeNetworkInfo.isConnected()) {
				returnBoolean = true;
			} 
		} catch (Exception e) { 
		}
		return returnBoolean;
	}

	/**
	 * Posts tag_id, and the nickname under the key "nn", to user_tags_delete.php. Only a trimmed,
	 * case-insensitive "delete successful" posts DeleteSuccessRunnable2; timeouts post
	 * TagTimeoutToastRunnable, and other exceptions post DeleteErrorRunnable2.
	 */
	public void deleteTag() {
		try { 
			// Create a new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost("http://" + ipAddress + "/user_tags_delete.php");	

			// configuring the string(s) of data to send
			params = new ArrayList(2);	
			params.add(new  BasicNameValuePair( "tag_id", tagId ));
			params.add(new  BasicNameValuePair( "nn", nickname ));
			
			// Setting up the post
			httpPost.setEntity(new UrlEncodedFormEntity(params)); 
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String serverResponse = httpClient.execute(httpPost, responseHandler).toString().trim();
			if (serverResponse.equalsIgnoreCase("delete successful")) {
				runOnUiThread(new DeleteSuccessRunnable2(this));
			}	
		} catch (ConnectTimeoutException e) {
			runOnUiThread(new TagTimeoutToastRunnable(buy_update_tags.this, "Connection to Tag timed out!"));
		} catch (SocketTimeoutException et) {
			runOnUiThread(new TagTimeoutToastRunnable(buy_update_tags.this, "Connection to Tag timed out"));
		} catch (Exception e) {
			runOnUiThread(new DeleteErrorRunnable2(this));
		}					
	}	
}
