/*
 * Searches posted products on the server and manages a map on which a search radius is drawn.
 * searchStores sends the query with the current sort order, distance, coordinates, circle mode and
 * row offset, parses the JSON reply into CompanyRecord items and hands them, or an empty state, to
 * runnables on the UI thread; it blocks, so it belongs on a worker thread. setupMap picks map
 * listeners by circleMode, createCircleBitmap turns the distance field into a pixel radius stored
 * in radiusPixels, and latLngOffsetByRadius reads that value back. Fields are shared with listener
 * objects that receive this fragment.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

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

public class Fragment_Store extends SherlockFragment {

	/**
	 * Converts a ground distance to horizontal screen pixels at the map's current projection. A
	 * second point is built that far east and north, using 6.3781E06 m as the earth's radius and
	 * scaling longitude by 1/cos(latitude); both are projected and only the x difference is
	 * returned. At latitude 0, 500 m gives 500/6378100 = 7.84e-5 rad, about 0.0045 degrees of
	 * longitude; at latitude 60 the cosine of 0.5 doubles it to about 0.009. map must be set by
	 * setupMap first.
	 */
	private int metersToPixels(double latitude, double longitude,
			double meters) {
		// 1. build a dummy LatLng 'meters' away from the original LatLng
		double dummyLngOffset = meters
				/ (6.3781E06 * Math.cos(Math.PI * latitude / 180.0));
		dummyLngOffset = dummyLngOffset * 180.0 / Math.PI;
		LatLng dummyLatLng = new LatLng(latitude + meters / 6.3781E06
				* 180.0 / Math.PI, longitude + dummyLngOffset);
		// 2. convert these into points on the screen
		Point pointA = map.getProjection().toScreenLocation(new LatLng(latitude,
				longitude));
		Point pointB = map.getProjection().toScreenLocation(dummyLatLng);
		// horizontal distance in screen pixels
		return Math.abs(pointA.x - pointB.x);
	}

	/**
	 * Projects the point, moves it down the screen by radiusPixels and converts back; since screen
	 * y grows downward, the result lies south of the centre at the circle's edge. radiusPixels
	 * only matches the drawn circle after createCircleBitmap has run.
	 */
	final LatLng latLngOffsetByRadius(double latitude, double longitude) {

		// 1. project the given LatLng to a screen point

		LatLng centerLatLng = new LatLng(latitude, longitude);
		com.google.android.gms.maps.Projection proj = map.getProjection();

		Point centerPoint = proj.toScreenLocation(centerLatLng);

		// 2. move the point down by the circle radius in pixels
		Point offsetCenterPoint = new Point(centerPoint.x, centerPoint.y
				+ radiusPixels);

		// 3. convert back into lat lng
		return proj.fromScreenLocation(offsetCenterPoint);
	}

	/**
	 * Fetches the GoogleMap from the child SupportMapFragment and must run before the projection
	 * helpers use map. circleMode 0 installs only StoreMapClickListener, 1 installs a camera
	 * listener and MapClickListener, and any other value installs none.
	 */
	final void setupMap() {

		map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_store)).getMap();

		if (circleMode == 0) {

			map.setOnMapClickListener(new StoreMapClickListener(this));

		} else if (circleMode == 1) {

			map.setOnCameraChangeListener(new MapCameraListener(this));

			map.setOnMapClickListener(new MapClickListener(this));

		}

	}

	/**
	 * Builds the marker image: a translucent blue disc (alpha 0x11 of 0xFF) with a blue outline,
	 * sized from the distance field, with the location marker drawn at its centre.
	 */
	final Bitmap createCircleBitmap() {

		Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(0x110000FF);
		fillPaint.setStyle(Paint.Style.FILL);
		Paint paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintBorder.setColor(Color.BLUE);
		paintBorder.setStyle(Paint.Style.STROKE);
		final Bitmap marker = BitmapFactory.decodeResource(getActivity().getResources(),
				R.drawable.change_location42_blue);
		int radius;
		// The field holds meters and is parsed untrimmed, so only plain digits parse and other
		// text throws NumberFormatException; an empty field falls back to 500 m.
		if (distanceInput.getText().toString().trim().length() != 0) {
			radius = Integer
					.parseInt(distanceInput.getText().toString());

		} else {

			radius = 500;

		}
		int pxRadius = metersToPixels(latitude, longitude, radius);
		// Kept for latLngOffsetByRadius, which needs the same pixel radius as the drawn circle.
		radiusPixels = pxRadius;
		// the circle radius is at least half the marker width
		int circleSize = pxRadius < marker.getWidth() / 2 ? marker.getWidth() / 2
				: pxRadius;
		// For a marker 40 px wide and a pxRadius of 12, circleSize becomes 20 and the bitmap is 40
		// by 40 px.
		Bitmap output = Bitmap.createBitmap(circleSize * 2, circleSize * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// When the radius equals half the marker width, raised or not, no disc is drawn and only
		// the marker shows.
		if (circleSize != marker.getWidth() / 2) {

			// draw blue area
			canvas.drawCircle(circleSize, circleSize, circleSize, fillPaint);
			// draw border
			canvas.drawCircle(circleSize, circleSize, circleSize, paintBorder);
		}

		// draw marker
		canvas.drawBitmap(marker, circleSize - marker.getWidth() / 2, circleSize
				- marker.getHeight() / 2, new Paint());

		return output;

	}

	/**
	 * Blocks on an HTTP POST to free_search_curl.php and reports back through runOnUiThread;
	 * searchStatus is reset to 0 on each call.
	 */
	public void searchStores(String searchTerm) {

		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost searchRequest = new HttpPost("http://" + ipAddress
				+ "/free_search_curl.php");
		InputStream stream = null;

		String result = null;
		boolean requestSuccessful = true;
		searchStatus = 0;

		// Advanced mode reads the sort radio group: "Ascending" sets relevance to 1, "Descending"
		// to 0, and any other label leaves the previous value.
		if (advancedSearch == 1) {

			int selectID = sortGroup.getCheckedRadioButtonId();
			selectedSortButton = (RadioButton) getActivity().findViewById(
					selectID);

			if (selectedSortButton.getText().toString()
					.equalsIgnoreCase("Ascending")) {

				relevance = 1;
			}

			if (selectedSortButton.getText().toString()
					.equalsIgnoreCase("Descending")) {

				relevance = 0;
			}

		}

		try {

			String distance;

			// The distance field in meters is rounded up to whole kilometres: 1500 gives
			// (1500+999)/1000 = 2, 1 gives 1, 0 gives 0. Without advanced search, or with an empty
			// field, "2" is sent.
			if (advancedSearch == 1
					&& distanceInput.getText().toString().trim().length() != 0) {

				int radiusMeters = Integer
						.parseInt(distanceInput.getText().toString());

				int kilometres = (radiusMeters + 999) / 1000;
				distance = Integer.toString(kilometres);

			} else {
				distance = "2";
			}

			// Nine form fields are sent; the list grows past its initial capacity, and row carries
			// rowOffset for paging.
			List requestParams = new ArrayList(7);
			
			requestParams.add(new BasicNameValuePair("search_term", searchTerm));

		
			requestParams.add(new BasicNameValuePair("search_without_location",
					Integer.toString(searchWithoutLocation)));

		
			requestParams.add(new BasicNameValuePair("relevance", Integer
					.toString(relevance)));

			requestParams.add(new BasicNameValuePair(
					"int_chkbx_draw_circle_store", Integer.toString(circleMode)));

			requestParams.add(new BasicNameValuePair("search_distance", distance));

			requestParams
					.add(new BasicNameValuePair("lat", String.valueOf(latitude)));

			requestParams.add(new BasicNameValuePair("lng", String
					.valueOf(longitude)));

			requestParams.add(new BasicNameValuePair("nickname", nickname));
			requestParams.add(new BasicNameValuePair("row", String
					.valueOf(rowOffset)));

			searchRequest.setEntity(new UrlEncodedFormEntity(requestParams));
			stream = httpClient.execute(searchRequest).getEntity().getContent();

			// Each line read is re-joined with a newline, so every line of result ends with a line
			// break.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();

			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}

			result = sb.toString();

		} catch (ConnectTimeoutException e) {
			requestSuccessful = false;
			result = null;

		} catch (SocketTimeoutException e) {

			requestSuccessful = false;
			result = null;

		} catch (Exception e) {

			requestSuccessful = false;
			result = null;

		} finally {
			// A failure to close the stream also marks the request as failed, even after the whole
			// body was read.
			if (stream != null) {
				try {
					stream.close();

				} catch (Exception iox) {
					requestSuccessful = false;
				}

			}

		}

		ArrayList items = new ArrayList();
		items.clear();
		// activity is captured once; if the fragment is detached it is null and no UI callback is
		// posted at all.
		android.app.Activity activity = getActivity();

		if (requestSuccessful == true) {
			try {
			
				List<String> datelist = new ArrayList<String>();
				List<String> favedlist = new ArrayList<String>();
				List<String> image1list = new ArrayList<String>();

				List<String> image2list = new ArrayList<String>();

				List<String> image3list = new ArrayList<String>();

				List<String> latlist = new ArrayList<String>();

				List<String> longlist = new ArrayList<String>();

				List<String> addlinelist = new ArrayList<String>();

				List<String> countrynamelist = new ArrayList<String>();

				List<String> countrycodelist = new ArrayList<String>();

				List<String> adminarealist = new ArrayList<String>();

				List<String> postcodelist = new ArrayList<String>();

				List<String> subadminarealist = new ArrayList<String>();

				List<String> localitylist = new ArrayList<String>();

				List<String> subthoroughfarelist = new ArrayList<String>();

				List<String> productnamelist = new ArrayList<String>();

				List<String> pricerangelist = new ArrayList<String>();

				List<String> descriptionlist = new ArrayList<String>();

				List<String> tag1list = new ArrayList<String>();

				List<String> tag2list = new ArrayList<String>();

				List<String> tag3list = new ArrayList<String>();

				List<String> productidlist = new ArrayList<String>();
				
				List<String> imagelist = new ArrayList<String>();

				// The reply must be a JSON array of objects; optString yields an empty string for
				// any missing key, so partial records still load.
				JSONArray posts = new JSONArray(result);

				// Each post becomes one CompanyRecord in items, keeping reply order; an empty
				// array gives an empty list that still counts as success.
				for (int i = 0; i < posts.length(); i++) {
					JSONObject post = posts.getJSONObject(i);

				
					String imagestring = post.optString("image");
					imagelist.add(imagestring);
					
					String datestring = post.optString("timestamp");
					datelist.add(datestring);

				
					String favedstring = post.optString("faved");
					favedlist.add(favedstring);

					
					String image1string = post.optString("image1");
					image1list.add(image1string);
					
					
					String image2string = post.optString("image2");
					image2list.add(image2string);

					
					String image3string = post.optString("image3");
					image3list.add(image3string);

					
					String productnamestring = post.optString("product_name");
					productnamelist.add(productnamestring);

					
					String latstring = post.optString("lat");
					latlist.add(latstring);

				
					String pricerangestring = post.optString("price_range");
					pricerangelist.add(pricerangestring);

				
					String descriptionstring = post.optString("description");
					descriptionlist.add(descriptionstring);

				
					String tag1string = post.optString("tag1");
					tag1list.add(tag1string);

					
					String tag2string = post.optString("tag2");
					tag2list.add(tag2string);

					
					String tag3string = post.optString("tag3");
					tag3list.add(tag3string);

				
					String productidstring = post.optString("product_id");
					productidlist.add(productidstring);

				
					String longstring = post.optString("lng");
					longlist.add(longstring);

				
					String addressstring = post.optString("addLine");
					addlinelist.add(addressstring);

				
					String countrynamestring = post.optString("country_name");
					countrynamelist.add(countrynamestring);

				
					String countrycodestring = post.optString("country_code");
					countrycodelist.add(countrycodestring);

					
					String adminareastring = post.optString("admin_area");
					adminarealist.add(adminareastring);

				
					String postcodestring = post.optString("postal_code");
					postcodelist.add(postcodestring);

					
					String subadminareastring = post.optString("subadmin_area");
					subadminarealist.add(subadminareastring);

					
					String localitystring = post.optString("locality");
					localitylist.add(localitystring);

					
					String subthoroughfarestring = post
							.optString("subThoroughFare");
					subthoroughfarelist.add(subthoroughfarestring);

					

					CompanyRecord record = new CompanyRecord();

					record.setFaved(favedstring);

					record.setImage(imagestring);

					record.setImage1(image1string);

					record.setImage2(image2string);

					record.setImage3(image3string);

					record.setProductId(productidstring);

					record.setProductName(productnamestring);

					record.setDescription(descriptionstring);

					record.setPriceRange(pricerangestring);

					record.setTag1(tag1string);

					record.setTag2(tag2string);

					record.setTag3(tag3string);

					record.setLat(latstring);

					record.setLng(longstring);

					record.setAddLine(addressstring);

					record.setCountryName(countrynamestring);

					record.setCountryCode(countrycodestring);

					record.setAdminArea(adminareastring);

					record.setPostalCode(postcodestring);

					record.setSubadminArea(subadminareastring);

					record.setLocality(localitystring);

					record.setSubThoroughFare(subthoroughfarestring);

					record.setTimestamp(datestring);

					items.add(record);

				}

			} catch (JSONException jex) {
			
				// A malformed reply posts SearchErrorRunnable and, because requestSuccessful is
				// now false, SearchEmptyRunnable as well below.
				requestSuccessful = false;
				if (activity != null) activity.runOnUiThread(new SearchErrorRunnable(Fragment_Store.this));

			}

		}

		// Success, even with zero records, goes to SearchSuccessRunnable with items; any network,
		// close or parse failure goes to SearchEmptyRunnable.
		if (requestSuccessful == true && activity != null) {

			activity.runOnUiThread(new SearchSuccessRunnable(Fragment_Store.this, items));

		} else if (activity != null) {

			activity.runOnUiThread(new SearchEmptyRunnable(Fragment_Store.this));

		}

	}

	/*
	 * Checks whether the device has a connected active network.
	 */
	public boolean isNetworkAvailable() {
		boolean available = false;

		// A missing activity or any other exception ends as false.
		try {
			android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			android.net.NetworkInfo net_info = connectivityManager
					.getActiveNetworkInfo();
			if (net_info != null && net_info.isConnected())
				available = true;
		} catch (Exception ex) {
		}
		return available;
	}

	/**
	 * Adds no menu items, although setHasOptionsMenu is turned on in onCreateView.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_store, container, false);
		setHasOptionsMenu(true);

		return view;
	}

	@Override
	public void onDestroy() {
	
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		switch (item.getItemId()) {


		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		// Preferences and views are looked up before listeners are attached; ipAddress and
		// nickname, later sent by searchStores, come from "MyPref".
		prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		gridView = (StaggeredGridView) getActivity().findViewById(
				R.id.listview_store);

		searchView = (SearchView) getActivity().findViewById(R.id.searchview_fragment_store);

		viewToggleButton = (ImageButton) getActivity().findViewById(R.id.btn_view);
		advSearchStub = (ViewStub) getActivity().findViewById(R.id.viewstub_store_advsearch);
		// The stub's layout is set before it is inflated, so the advanced-search panel comes from
		// advance_search_store_viewstub.
		advSearchStub.setLayoutResource(R.layout.advance_search_store_viewstub);
		tagClearFilter = new IntentFilter("tag_clear_search");

		ipAddress = prefs.getString("ip_address", "");
		nickname = prefs.getString("nname", "");
		email = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		
		// The grid click, scroll, view-toggle and search-query listeners each receive this
		// fragment and act on its fields.
		gridView.setOnItemClickListener(new ProductItemClickListener3(this));

		gridView.setOnScrollListener(new StoreScrollListener(this));

	
		viewToggleButton.setOnClickListener(new ViewToggleClickListener(this));

		searchView.setOnQueryTextListener(new SearchQueryListener(this));

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);


	}

	Thread loaderThread = null;
	StaggeredGridView gridView;
	/**
	 * Search centre sent as lat and lng; it stays at 0,0 until another member sets it.
	 */
	double latitude = 0;
	double longitude = 0;
	/**
	 * Pixel radius from the last createCircleBitmap call, read by latLngOffsetByRadius.
	 */
	private int radiusPixels;
	com.google.android.gms.maps.GoogleMap map;
	com.google.android.gms.maps.model.Marker circleMarker;
	com.google.android.gms.maps.model.Marker locationMarker;
	String radius = "0";
	String searchCountry = "";
	SharedPreferences prefs;
	String ipAddress;
	String nickname;
	String email;
	String emailDomain;
	/**
	 * 0 or 1: chooses the map listeners in setupMap and is sent as int_chkbx_draw_circle_store.
	 */
	int circleMode = 0;
	int locationFlag = 0;
	/**
	 * 1 for ascending and 0 for descending, as set from sortGroup in advanced search; starts at 1.
	 */
	int relevance = 1;
	/**
	 * Sent as search_without_location with each search; starts at 1.
	 */
	int searchWithoutLocation = 1;
	/**
	 * When 1, searchStores reads sortGroup and distanceInput.
	 */
	int advancedSearch = 0;
	int searchStatus = 0;
	int advSearchState = 0;
	/**
	 * Sent as row with each search for paging.
	 */
	int rowOffset = 0;
	int locationPickedFlag;
	int pageLoadingFlag = 0;
	int lastPageFlag = 0;
	IntentFilter tagClearFilter;
	double lastLongitude;
	double lastLatitude;

	HttpClient httpClient;
	HttpPost searchRequest;
	List requestParams;
	ArrayList results;
	/**
	 * Radius in meters, read by both createCircleBitmap and searchStores.
	 */
	EditText distanceInput;
	ItemListAdapter resultsAdapter;
	RadioGroup sortGroup;
	RadioButton selectedSortButton;
	ViewStub advSearchStub;

	ImageButton currentLocationButton;
	String locationCountryCode, locationAdminArea, locationPostalCode, locationSubAdminArea, locationLocality, locationSubThoroughfare;
	ImageButton viewToggleButton;
	SearchView searchView;
	String lastQuery;
	CheckBox locationCheckBox;
	CheckBox drawCircleCheckBox;
	TextView locationSearchText;
	String locationAddress;
	String locationCountryName;
	String selectedProductId;
	String selectedProductName;
	String selectedDescription;
	String selectedPriceRange;
	String selectedLatitude;
	String selectedLongitude;

}
