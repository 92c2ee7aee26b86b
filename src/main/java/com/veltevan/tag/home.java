/*
 * Shows a list of product records that can be filled by a free-text search or by one of four
 * category toggles, with an optional advanced panel that adds a map, radius and relevance choice.
 * Each load runs on a worker thread. It posts a form to an endpoint on the host from the
 * "ip_address" preference, reads the whole body, parses a JSON array into CompanyRecord objects,
 * and hands the list to a result runnable on the UI thread. If the request or parse fails, it
 * installs an empty adapter instead. Search state lives in package-visible fields that the close,
 * category and map handlers reset, and that the listener and receiver classes built with this
 * fragment receive along with it. Both local broadcast receivers are registered while the view is
 * built and unregistered in onDestroyView.
 */
package com.veltevan.tag;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SearchView.OnCloseListener;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

/**
 * Fields are package-visible, so the listener, receiver and runnable classes that are given this
 * fragment can reach the same view references and search state.
 */
public class home extends SherlockFragment {

	/**
	 * Started on the first long press and kept non-null while it exists, so later long presses add
	 * to the selection instead of opening a second action mode.
	 */
	ActionMode actionMode;
	/**
	 * Listens for local "clear_actionmode" broadcasts; registered in onCreateView.
	 */
	HomeActionmodeReceiver actionModeReceiver;
	/**
	 * Listens for local "tag_clear_search" broadcasts; registered in onViewCreated and
	 * unregistered together with the other receiver in onDestroyView.
	 */
	HomeReceiver clearSearchReceiver;
	ImageView booksImage;
	CheckBox drawCircleCheckBox, locationCheckBox;
	EditText radiusEdit;
	HttpClient httpClient;
	HttpPost httpPost;
	IntentFilter intentFilter;
	LinearLayout homeLinearLayout, progressLinearLayout, listLinearLayout,
			stubLinearLayout, searchLinearLayout;
	List requestParams;
	ListView listView;
	SearchView searchView;
	SharedPreferences prefs;
	/**
	 * Read from the "MyPref" preferences. ipAddress becomes the host part of every request URL,
	 * and nickname is posted with every request.
	 */
	String emailDomain, emailAddress, ipAddress, nickname;
	TextView locationSearchText, backText;
	Thread searchThread = null;
	ViewStub advSearchStub;
	/**
	 * Centre of a location search, posted as "lat"/"lng" by searchStores and used as the circle
	 * centre by createCircleBitmap. The close handler and every category tap reset it to 0.0.
	 */
	double lastLatitudeValue = 0.0;
	double lastLongitudeValue = 0.0;
	/**
	 * The close and category handlers reset it to "0". searchStores builds the distance it sends
	 * in a local variable of the same name.
	 */
	String radiusValue = "0";
	/**
	 * The close handler sets it to null, while the category taps set it to "".
	 */
	String searchCountry = "";
	/**
	 * 0 or 1. It selects which map click listener setupMap installs and is posted as
	 * "int_chkbx_draw_circle_store".
	 */
	int drawCircleFlag = 0;
	int locationFlag = 0;
	/**
	 * Posted as "search_without_location"; the close handler puts it back to 1.
	 */
	int searchWithoutLocation = 1;
	/**
	 * 1 for an "Ascending" and 0 for a "Descending" relevance radio. It changes only while
	 * advSearchFlag is 1, so otherwise the last value is sent again.
	 */
	int relevanceValue = 1;
	/**
	 * When 1, searchStores reads the relevance group and radius field, and the close handler
	 * resets the panel's checkbox, text fields and map camera. When 0, those widgets are left
	 * alone.
	 */
	int advSearchFlag = 0;
	/**
	 * Set to 0 at the start of each free search and on a books tap.
	 */
	int searchStatus = 0;
	/**
	 * This class writes only 0 and 2 to it, and moves it to 2 only when it is already non-zero.
	 */
	int advSearchState = 0;
	/**
	 * Posted as "row" so the server returns the matching page. The close handler and the books tap
	 * reset it to 0 so the next search starts at the first page.
	 */
	int rowOffset = 0;
	int pageLoadingFlag = 0;
	// 1 when the list shown has no next page: a page came back empty, or it is a category list
	// (only a free-text search's results are paged).
	int lastPageFlag = 0;
	ImageButton viewButton;
	
	RadioButton selectedRadio;
	RadioGroup relevanceGroup;
	ImageButton currentLocationButton;
	String searchText;
	double lastLatitude;
	double lastLongitude;
	ImageView electronicsImage, furnitureImage, othersImage;
	/**
	 * 0 none, 1 books, 2 electronics, 3 furniture, 4 others. Tapping the image of the selected
	 * category again returns it to 0.
	 */
	int selectedFilter;
	/**
	 * Backs the adapter shown in listView. Resets replace it with a new list and build a new
	 * ItemListAdapter around it, rather than clearing the list the old adapter holds.
	 */
	ArrayList<CompanyRecord> productItems;
	ItemListAdapter itemListAdapter;
	String storeFilterName;
	/**
	 * Location details cleared to null by the close handler.
	 */
	String locationCountryName, locationCountryCode, locationAdminArea, locationPostalCode, locationSubAdminArea, locationLocality, locationSubThoroughfare;
	GoogleMap googleMap;
	/**
	 * Both markers are removed from the map by the close handler when present.
	 */
	com.google.android.gms.maps.model.Marker circleMarker, locationMarker;
	/**
	 * Screen radius of the search circle in pixels, taken before the marker-width floor in
	 * createCircleBitmap. latLngOffsetByRadius reads it, so createCircleBitmap must run first.
	 */
	private int radiusPixels;

	// calculating the pixels(which is used to create the circle) with the given
	// radius(which we get from EditText View)
	private int metersToPixels(double latitude, double longitude, double meters) {
		// Uses the equatorial earth radius, 6378100 m.
		double lat0 = latitude, lon0 = longitude, lat, lon, distance = meters, dlon;
		// The east-west offset in radians widens with latitude through the cosine. At latitude 0,
		// 1000 m gives 1000 / 6378100 ≈ 0.0001568 rad ≈ 0.00898°. At latitude 60, cos is 0.5, so
		// the same 1000 m becomes ≈ 0.01797°.
		dlon = distance / (6378100.0 * Math.cos(Math.PI * latitude / 180));
		// Screen positions come from the map's current projection, so the pixel count depends on
		// the zoom at the time of the call and goes stale after the camera moves.
		Point firstPos = googleMap.getProjection().toScreenLocation(
				new LatLng(latitude, longitude));
		lat = lat0 + 180 * (distance / 6378100.0) / Math.PI;
		lon = lon0 + 180 * (dlon) / Math.PI;
		Point secondPos = googleMap.getProjection().toScreenLocation(
				new LatLng(lat, lon));
		// Only the horizontal gap is returned, and it comes from the longitude offset. The
		// northward offset computed above moves only the y coordinate.
		return Math.abs(firstPos.x - secondPos.x);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Missing keys read as "", the default passed to each getString.
		prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress = prefs.getString("ip_address", "");
		nickname = prefs.getString("nname", "");
		emailAddress = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home, container, false);

		// Lets this fragment add items to the options menu.
		setHasOptionsMenu(true);

		// Registered per created view and paired with the unregister in onDestroyView, so a
		// recreated view does not leave an older receiver instance behind.
		intentFilter = new IntentFilter("clear_actionmode");
		actionModeReceiver = new HomeActionmodeReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				actionModeReceiver, intentFilter);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both receivers are removed here: the one from onCreateView and the one from
		// onViewCreated.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				actionModeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				clearSearchReceiver);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// These widgets are looked up through the activity's view hierarchy, not through the view
		// passed in.
		listView = (ListView) getActivity().findViewById(
				R.id.listview_store);
		searchView = (SearchView) getActivity().findViewById(
				R.id.searchview_fragment_store);
		viewButton = (ImageButton) getActivity().findViewById(R.id.btn_view);

		homeLinearLayout = (LinearLayout) getActivity().findViewById(
				R.id.home_linlay);
		progressLinearLayout = (LinearLayout) getActivity().findViewById(
				R.id.home_progbar_linlay);

		listLinearLayout = (LinearLayout) getActivity().findViewById(
				R.id.home_list_linlay);
		stubLinearLayout = (LinearLayout) getActivity().findViewById(
				R.id.home_stub_linlay);
		searchLinearLayout = (LinearLayout) getActivity().findViewById(
				R.id.search_linlay);

		// Advance SearchStub
		advSearchStub = (ViewStub) getActivity().findViewById(
				R.id.viewstub_store_advsearch);
		// The stub inflates this layout only when it is first inflated or made visible. Until
		// then, the advanced-panel widgets do not exist in the hierarchy.
		advSearchStub.setLayoutResource(R.layout.advance_search_store_viewstub);

		booksImage = (ImageView) getActivity().findViewById(R.id.img_books);
		electronicsImage = (ImageView) getActivity().findViewById(
				R.id.img_electronics);
		furnitureImage = (ImageView) getActivity().findViewById(
				R.id.img_furniture);
		othersImage = (ImageView) getActivity().findViewById(R.id.img_others);

		backText = (TextView) getActivity().findViewById(R.id.tv_back);

		// Reuses the intentFilter field, so it now holds "tag_clear_search" rather than the filter
		// from onCreateView.
		intentFilter = new IntentFilter("tag_clear_search");
		clearSearchReceiver = new HomeReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				clearSearchReceiver, intentFilter);

		ipAddress = prefs.getString("ip_address", "");
		nickname = prefs.getString("nname", "");
		emailAddress = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");

		// back button implementation
		backText.setOnClickListener(new ToggleViewsClickListener(this));

		// item list onclick
		listView.setOnItemClickListener(new ProductItemClickListener3(this));
		// A long press marks the row in the adapter and makes sure an action mode is running over
		// the current adapter and productItems.
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
					long id) {

				// notifyDataSetChanged redraws the list so the newly selected row shows its
				// selected state.
				itemListAdapter.selectView(position);
				itemListAdapter.notifyDataSetChanged();

				// The action mode gets the adapter and list instances current at this moment. A
				// reset that replaces them afterwards does not update the running mode.
				if (actionMode == null) {
					actionMode = getSherlockActivity()
							.startActionMode(new product_select_store(home.this, itemListAdapter, productItems));
				}
				return true;
			}
		});

		// Loading further pages while scrolling is left to LoadMoreScrollListener, which receives
		// this fragment and its paging fields.
		listView.setOnScrollListener(new LoadMoreScrollListener(this));

		// The view button opens and closes the advanced search panel through
		// AdvancedSearchToggleListener.
		viewButton.setOnClickListener(new AdvancedSearchToggleListener(this));

		searchView.setOnCloseListener(new OnCloseListener() {

			// Returns the whole search to its starting state: query, category, location, radius,
			// markers, panel widgets and list.
			public boolean onClose() {
				// The panel is only hidden (2) once it was set up (0 = never opened).
				if (advSearchState != 0) {
					advSearchState = 2;
				}
				// Paging restarts so the next search asks for the first page again.
				rowOffset = 0;

				searchWithoutLocation = 1;

				// Passing false clears the query text without submitting it, so no search is
				// started by the reset itself.
				searchView.setQuery("", false);
				selectedFilter = 0;
				storeFilterName = null;

				lastLatitudeValue = 0.0;
				lastLongitudeValue = 0.0;
				radiusValue = "0";

				locationCountryName = null;
				locationCountryCode = null;
				locationAdminArea = null;
				locationPostalCode = null;
				locationSubAdminArea = null;
				locationLocality = null;
				locationSubThoroughfare = null;

				// This handler uses null here, while the category taps use "".
				searchCountry = null;
				if (locationMarker != null) {
					locationMarker.remove();
				}
				if (circleMarker != null) {
					circleMarker.remove();
				}

				// With advSearchFlag 0 the panel is left untouched. With 1, the circle checkbox,
				// radius and location text are cleared and the camera goes back to LatLng(0,0) at
				// zoom level 1.
				if (advSearchFlag == 0) {

				} else {
					drawCircleCheckBox.setChecked(false);
					radiusEdit.setText("");
					locationSearchText.setText("");
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0,
							0), 1));
				}

				// Setting GONE on a stub that was never inflated does not inflate it. After
				// inflation, the call hides the inflated layout.
				advSearchStub.setVisibility(View.GONE);

				// A new empty list and a new adapter replace whatever results were on screen.
				productItems = new ArrayList<CompanyRecord>();
				productItems.clear();
				// onClose runs on the UI thread, so runOnUiThread executes this block immediately.
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						itemListAdapter = new ItemListAdapter(getActivity(),
								productItems, getFragmentManager(), 1);
						listView.setAdapter(itemListAdapter);
					}
				});
				// Returning false lets the SearchView carry on with its own close handling.
				return false;
			}
		});

		// Each category image works as a toggle. Selecting one highlights it and shows the other
		// three inverted, while tapping the selected one again deselects it.
		booksImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 1 stands for books. Any other value, including another category, selects books
				// now.
				if (selectedFilter != 1) {
					booksImage.setImageResource(R.drawable.books_icon);
					electronicsImage
							.setImageResource(R.drawable.electronics_icon_invert);
					furnitureImage
							.setImageResource(R.drawable.furniture_icon_invert);
					othersImage.setImageResource(R.drawable.others_icon_invert);
					selectedFilter = 1;
					storeFilterName = "books";
				} else {
					booksImage.setImageResource(R.drawable.books_icon_invert);
					selectedFilter = 0;
					storeFilterName = null;
				}
				// Besides the shared resets below, the books tap also resets paging, search status
				// and the panel state.
				rowOffset = 0;
				searchStatus = 0;
				if (advSearchState != 0) {
					advSearchState = 2;
				}
				lastLatitudeValue = 0.0;
				lastLongitudeValue = 0.0;
				radiusValue = "0";
				searchCountry = "";
				lastPageFlag = 1;

				// The request runs on a new thread because loadBooksCategory blocks on the
				// network. Results come back through runOnUiThread. Deselecting books also lands
				// here and reloads the books list.
				if (isNetworkAvailable()) {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Thread searchThread = null;
					searchThread = new Thread(new Runnable() {

						@Override
						public void run() {
							loadBooksCategory();
						}
					});
					searchThread.start();
				} else {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Toast.makeText(getActivity(), "Please check the Network",
							Toast.LENGTH_SHORT).show();
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							itemListAdapter = new ItemListAdapter(getActivity(),
									productItems, getFragmentManager(), 1);
							listView.setAdapter(itemListAdapter);
						}
					});
				}

			}
		});

		// Same toggle pattern as books, using filter value 2 and the electronics endpoint.
		electronicsImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 2 stands for electronics; a second tap returns selectedFilter to 0.
				if (selectedFilter != 2) {
					electronicsImage
							.setImageResource(R.drawable.electronics_icon);
					booksImage.setImageResource(R.drawable.books_icon_invert);
					furnitureImage
							.setImageResource(R.drawable.furniture_icon_invert);
					othersImage.setImageResource(R.drawable.others_icon_invert);
					selectedFilter = 2;
					storeFilterName = "electronics";
				} else {
					electronicsImage
							.setImageResource(R.drawable.electronics_icon_invert);
					selectedFilter = 0;
					storeFilterName = null;
				}

				lastLatitudeValue = 0.0;
				lastLongitudeValue = 0.0;
				radiusValue = "0";
				searchCountry = "";
				lastPageFlag = 1;

				// Runs loadElectronicsCategory on its own thread, including after a deselecting
				// tap.
				if (isNetworkAvailable()) {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Thread searchThread = null;
					searchThread = new Thread(new Runnable() {

						@Override
						public void run() {
							loadElectronicsCategory();
						}
					});
					searchThread.start();

				} else {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Toast.makeText(getActivity(), "Please check the Network",
							Toast.LENGTH_SHORT).show();
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							itemListAdapter = new ItemListAdapter(getActivity(),
									productItems, getFragmentManager(), 1);
							listView.setAdapter(itemListAdapter);
						}
					});
				}

			}
		});

		// Same toggle pattern, using filter value 4 and the others endpoint.
		othersImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 4 stands for others.
				if (selectedFilter != 4) {
					othersImage.setImageResource(R.drawable.others_icon);
					booksImage.setImageResource(R.drawable.books_icon_invert);
					furnitureImage
							.setImageResource(R.drawable.furniture_icon_invert);
					electronicsImage
							.setImageResource(R.drawable.electronics_icon_invert);
					selectedFilter = 4;
					storeFilterName = "others";
				} else {
					othersImage.setImageResource(R.drawable.others_icon_invert);
					selectedFilter = 0;
					storeFilterName = null;
				}

				lastLatitudeValue = 0.0;
				lastLongitudeValue = 0.0;
				radiusValue = "0";
				searchCountry = "";
				lastPageFlag = 1;

				// Runs loadOthersCategory on its own thread when a network is active, and shows a
				// toast and an empty list otherwise.
				if (isNetworkAvailable()) {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Thread searchThread = null;
					searchThread = new Thread(new Runnable() {

						@Override
						public void run() {
							loadOthersCategory();
						}
					});
					searchThread.start();
				} else {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Toast.makeText(getActivity(), "Please check the Network",
							Toast.LENGTH_SHORT).show();
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							itemListAdapter = new ItemListAdapter(getActivity(),
									productItems, getFragmentManager(), 1);
							listView.setAdapter(itemListAdapter);
						}
					});
				}

			}
		});

		// Same toggle pattern, using filter value 3 and the furniture endpoint.
		furnitureImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 3 stands for furniture.
				if (selectedFilter != 3) {
					furnitureImage.setImageResource(R.drawable.furniture_icon);
					booksImage.setImageResource(R.drawable.books_icon_invert);
					electronicsImage
							.setImageResource(R.drawable.electronics_icon_invert);
					othersImage.setImageResource(R.drawable.others_icon_invert);
					selectedFilter = 3;
					storeFilterName = "furniture";
				} else {
					furnitureImage
							.setImageResource(R.drawable.furniture_icon_invert);
					selectedFilter = 0;
					storeFilterName = null;
				}

				lastLatitudeValue = 0.0;
				lastLongitudeValue = 0.0;
				radiusValue = "0";
				searchCountry = "";
				lastPageFlag = 1;

				// Runs loadFurnitureCategory on its own thread when a network is active.
				if (isNetworkAvailable()) {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Thread searchThread = null;
					searchThread = new Thread(new Runnable() {

						@Override
						public void run() {
							loadFurnitureCategory();
						}
					});
					searchThread.start();

				} else {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					Toast.makeText(getActivity(), "Please check the Network",
							Toast.LENGTH_SHORT).show();
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							itemListAdapter = new ItemListAdapter(getActivity(),
									productItems, getFragmentManager(), 1);
							listView.setAdapter(itemListAdapter);
						}
					});
				}

			}
		});

		// Submitting or changing the query is handled by SearchQueryListener2.
		searchView.setOnQueryTextListener(new SearchQueryListener2(this));
	}

	// position shifted down on screen by the circle radius in pixels
	@SuppressWarnings("deprecation")
	final LatLng latLngOffsetByRadius(double latitude, double longitude) {
		// Screen y grows downward, so adding radiusPixels returns the point one circle radius
		// south at the current zoom. For example, a point at screen (400, 300) with radiusPixels
		// 50 maps back from (400, 350).
		LatLng latLng = new LatLng(latitude, longitude);
		Projection projection = googleMap.getProjection();
		Point startPoint = projection.toScreenLocation(latLng);
		startPoint.set(startPoint.x, startPoint.y + radiusPixels);
		return projection.fromScreenLocation(startPoint);
	}

	// prepare googleMap fragment
	final void setupMap() {

		// googleMap is assigned here, so this must run before metersToPixels, latLngOffsetByRadius
		// or createCircleBitmap, all of which use it.
		googleMap = ((SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.map_store)).getMap();

		// 0 installs the plain map click listener. 1 installs the circle click listener plus a
		// camera-change listener, because the circle's pixel size depends on the zoom. Any other
		// value installs nothing and leaves earlier listeners in place.
		if (drawCircleFlag == 0) {

			googleMap.setOnMapClickListener(new MapClickListener2(this));

		} else if (drawCircleFlag == 1) {

			googleMap.setOnMapClickListener(new CircleMapClickListener(this));
			googleMap.setOnCameraChangeListener(new CameraChangeListener(this));

		}

	}

	// marker icon centered in a translucent circle of the entered radius
	final Bitmap createCircleBitmap() {

		// The fill has alpha 0x11, about 7% opaque blue, so the map shows through. The outline is
		// fully opaque blue.
		int circleColor = 0x110000FF;
		int strokeColor = 0xFF0000FF;

		Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(circleColor);
		fillPaint.setStyle(Paint.Style.FILL);

		Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);

		Bitmap markerBitmap = BitmapFactory.decodeResource(getActivity()
				.getResources(), R.drawable.change_location42_blue);

		// An empty or blank radius field gives 500 m. Text that is not an integer makes parseInt
		// throw NumberFormatException.
		int radiusMeters = radiusEdit.getText().toString().trim()
				.length() != 0 ? Integer.parseInt(radiusEdit.getText()
				.toString()) : 500;
		int mapCircleUIRadius = metersToPixels(lastLatitudeValue,
				lastLongitudeValue, radiusMeters);
		// Stored before the floor below, so latLngOffsetByRadius uses the true circle size even
		// when the bitmap is enlarged.
		radiusPixels = mapCircleUIRadius;

		// Keeps the bitmap at least as wide as the marker. With a 42-pixel marker and a computed
		// radius of 10, the radius becomes 21 and the bitmap 42×42.
		if (mapCircleUIRadius < markerBitmap.getWidth() / 2) {
			mapCircleUIRadius = markerBitmap.getWidth() / 2;
		}

		Bitmap circleBitmap = Bitmap.createBitmap(2 * mapCircleUIRadius,
				2 * mapCircleUIRadius, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleBitmap);

		// When the radius was floored, which includes a computed radius exactly equal to half the
		// marker width, only the marker is drawn and the circle is left out.
		if (mapCircleUIRadius != markerBitmap.getWidth() / 2) {
			canvas.drawCircle(mapCircleUIRadius, mapCircleUIRadius,
					mapCircleUIRadius, fillPaint);
			canvas.drawCircle(mapCircleUIRadius, mapCircleUIRadius,
					mapCircleUIRadius, strokePaint);
		}
		// Centres the marker in the bitmap. With radius 60 and a 42×42 marker, it is drawn at (39,
		// 39).
		canvas.drawBitmap(markerBitmap, mapCircleUIRadius - markerBitmap.getWidth()
				/ 2, mapCircleUIRadius - markerBitmap.getHeight() / 2,
				new Paint());

		return circleBitmap;
	}

	// Free search with the query, lat and lng
	public void searchStores(String searchTerm) {

		// The request blocks the calling thread, and all list updates go through runOnUiThread, so
		// this method belongs on a worker thread.
		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost httpPost = new HttpPost("http://" + ipAddress + "/free_search_curl.php");

		InputStream inputStream = null;
		// Reset before each request; the result runnable receives this fragment and can change it
		// afterwards.
		searchStatus = 0;
		String resultString = null;
		boolean success = false;

		// relevance
		if (advSearchFlag == 1) {
			int selectedRbId = relevanceGroup.getCheckedRadioButtonId();
			selectedRadio = (RadioButton) getActivity().findViewById(
					selectedRbId);

			// Labels are compared case-insensitively. A radio with any other label leaves
			// relevanceValue as it was.
			if (selectedRadio.getText().toString().equalsIgnoreCase("Ascending")) {
				relevanceValue = 1;
			}
			if (selectedRadio.getText().toString()
					.equalsIgnoreCase("Descending")) {
				relevanceValue = 0;
			}
		}

		try {

			// Distance sent in kilometres. It stays 2 unless the advanced panel is in use and its
			// radius field is non-empty.
			String radiusValue = "2";

			if (advSearchFlag == 1) {
				if (radiusEdit.getText().toString().trim().length() != 0) {
					// Converts metres to kilometres, rounding up. For example, 1500 gives (1500 +
					// 999) / 1000 = 2, 1000 gives 1, 1 gives 1, and 0 gives 0.
					radiusValue = Integer.toString((Integer.parseInt(radiusEdit
							.getText().toString()) + 999) / 1000);
				}
			}

			// Nine pairs are added; the initial capacity of 7 only sizes the list, which grows as
			// needed.
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>(7);
			requestParams.add(new BasicNameValuePair("search_term", searchTerm));
			requestParams.add(new BasicNameValuePair("search_without_location",
					Integer.toString(searchWithoutLocation)));
			requestParams.add(new BasicNameValuePair("relevance", Integer
					.toString(relevanceValue)));
			requestParams.add(new BasicNameValuePair(
					"int_chkbx_draw_circle_store", Integer
							.toString(drawCircleFlag)));
			requestParams.add(new BasicNameValuePair("search_distance",	(radiusValue)));
			requestParams.add(new BasicNameValuePair("lat", String.valueOf(lastLatitudeValue)));
			requestParams.add(new BasicNameValuePair("lng", String.valueOf(lastLongitudeValue)));
			requestParams.add(new BasicNameValuePair("nickname", nickname));
			// The page to fetch. The list shown is replaced or extended by ShowResultsRunnable,
			// not here.
			requestParams.add(new BasicNameValuePair("row", String.valueOf(rowOffset)));

			// UrlEncodedFormEntity without a charset argument encodes the form in ISO-8859-1, the
			// HttpClient default.
			httpPost.setEntity(new UrlEncodedFormEntity(requestParams));
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			// Reads the body as UTF-8 line by line. Each line gets a "\n" appended, which the JSON
			// parser treats as whitespace.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			resultString = sb.toString();

			// Set only after the whole body has been read, so any exception thrown above leaves
			// success false.
			success = true;
		} catch (ConnectTimeoutException e) {
			success = false;
		} catch (SocketTimeoutException e) {
			success = false;
		} catch (Exception e) {
			success = false;
		} finally {
			// The stream is closed on every path. A failure while closing also counts as a failed
			// request, even when the body was read in full.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					success = false;
				}
			}
		}
		
		// Records are gathered in a local list and reach productItems only through the UI-thread
		// runnable, so this worker thread does not touch the adapter's data.
		ArrayList<CompanyRecord> items = new ArrayList<CompanyRecord>();
		items.clear();
		// Taken once; null when the fragment is no longer attached, in which case nothing is
		// posted to the UI.
		Activity activity = getActivity();

		if (success) {
			try {

				// search variables
				List<String> favlist = new ArrayList<String>();
				List<String> imglist = new ArrayList<String>();
				List<String> img1list = new ArrayList<String>();
				List<String> img2list = new ArrayList<String>();
				List<String> img3list = new ArrayList<String>();
				List<String> latitude = new ArrayList<String>();
				List<String> longitude = new ArrayList<String>();
				List<String> address = new ArrayList<String>();
				List<String> country_name = new ArrayList<String>();
				List<String> country_code = new ArrayList<String>();
				List<String> admin_area = new ArrayList<String>();
				List<String> postal_code = new ArrayList<String>();
				List<String> subadmin_area = new ArrayList<String>();
				List<String> localityList = new ArrayList<String>();
				List<String> subThoroughFareList = new ArrayList<String>();
				List<String> productNameList = new ArrayList<String>();
				List<String> priceRange = new ArrayList<String>();
				List<String> descriptionList = new ArrayList<String>();
				List<String> tag1list = new ArrayList<String>();
				List<String> tag2list = new ArrayList<String>();
				List<String> tag3list = new ArrayList<String>();
				List<String> productIdList = new ArrayList<String>();
				List<String> timestampList = new ArrayList<String>();

				// The body must be a top-level JSON array. A JSON object or an error page throws
				// JSONException, which leads to the toast and the empty list.
				JSONArray json_array = new JSONArray(resultString);
				for (int i = 0; i < json_array.length(); i++) {

					// Throws JSONException if an element is not an object, which abandons the
					// whole page rather than skipping that element.
					JSONObject jobj = json_array.getJSONObject(i);

					// optString returns "" for an absent key, so a missing field becomes an empty
					// string rather than null.
					String image = jobj.optString("image");
					imglist.add(image);

					String timestamp = jobj.optString("timestamp");
					timestampList.add(timestamp);

					String faved = jobj.optString("faved");
					favlist.add(faved);

					String image1 = jobj.optString("image1");
					img1list.add(image1);

					String image2 = jobj.optString("image2");
					img2list.add(image2);

					String image3 = jobj.optString("image3");
					img3list.add(image3);

					String productName = jobj.optString("product_name");
					productNameList.add(productName);

					String lat = jobj.optString("lat");
					latitude.add(lat);

					String price_range = jobj.optString("price_range");
					priceRange.add(price_range);

					String description = jobj.optString("description");
					descriptionList.add(description);

					String tag1 = jobj.optString("tag1");
					tag1list.add(tag1);

					String tag2 = jobj.optString("tag2");
					tag2list.add(tag2);

					String tag3 = jobj.optString("tag3");
					tag3list.add(tag3);

					String productId = jobj.optString("product_id");
					productIdList.add(productId);

					// Key names are case-sensitive and must match the server's: "lng" for
					// longitude, "addLine", "subThoroughFare".
					String lon = jobj.optString("lng");
					longitude.add(lon);

					String addline = jobj.optString("addLine");
					address.add(addline);

					String country = jobj.optString("country_name");
					country_name.add(country);

					String countryCode = jobj.optString("country_code");
					country_code.add(countryCode);

					String admin = jobj.optString("admin_area");
					admin_area.add(admin);

					String postalCode = jobj.optString("postal_code");
					postal_code.add(postalCode);

					String subadmin = jobj.optString("subadmin_area");
					subadmin_area.add(subadmin);

					String locality = jobj.optString("locality");
					localityList.add(locality);

					String subThoroughFare = jobj.optString("subThoroughFare");
					subThoroughFareList.add(subThoroughFare);

					CompanyRecord productItem = new CompanyRecord();

					productItem.setFaved(faved);
					productItem.setImage(image);
					productItem.setImage1(image1);
					productItem.setImage2(image2);
					productItem.setImage3(image3);
					productItem.setProductId(productId);
					productItem.setProductName(productName);
					productItem.setDescription(descriptionList.get(i));
					productItem.setPriceRange(price_range);
					productItem.setTag1(tag1list.get(i));
					productItem.setTag2(tag2list.get(i));
					productItem.setTag3(tag3list.get(i));
					productItem.setLat(lat);
					productItem.setLng(lon);
					productItem.setAddLine(addline);
					productItem.setCountryName(country);
					productItem.setCountryCode(countryCode);
					productItem.setAdminArea(admin);
					productItem.setPostalCode(postalCode);
					productItem.setSubadminArea(subadmin);
					productItem.setLocality(locality);
					productItem.setSubThoroughFare(subThoroughFare);
					productItem.setTimestamp(timestamp);

					items.add(productItem);
				}

			} catch (JSONException e) {
				success = false;

				if (activity != null) activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getActivity(), "Error in Data Collection!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		// On success, the parsed list goes to ShowResultsRunnable. Otherwise, the visible list is
		// replaced with an empty one.
		if (success && activity != null) {
			activity.runOnUiThread(new ShowResultsRunnable(home.this, items));
		} else if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// This block runs later on the UI thread. getActivity is read again there, and
					// a new empty list and adapter replace the current ones.
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					itemListAdapter = new ItemListAdapter(getActivity(),
							productItems, getFragmentManager(), 1);
					itemListAdapter.notifyDataSetChanged();
					listView.setAdapter(itemListAdapter);
				}
			});
		}
	}

	/**
	 * Checks only that an active network is connected, not that the server can be reached. Any
	 * exception, for example from a detached fragment, gives false.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Posts only the nickname to books_category.php and parses the same record fields as
	 * searchStores plus "category". No location, radius or paging values are sent.
	 */
	public void loadBooksCategory() {

		// Starts true, and only a caught exception or a failed close turns it false.
		boolean success = true;

		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());

		// The category endpoints take no row offset, so this request always returns a single list.
		HttpPost httpPost = new HttpPost("http://" + ipAddress
				+ "/books_category.php");

		InputStream inputStream = null;
		String resultString = null;

		try {

			// For posting params
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>(7);

			// nickname is the only parameter sent to the category endpoints.
			requestParams.add(new BasicNameValuePair("nickname", nickname));

			httpPost.setEntity(new UrlEncodedFormEntity(requestParams));

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"), 8);

			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}

			resultString = sb.toString();

		} catch (ConnectTimeoutException e) {
			success = false;
		} catch (SocketTimeoutException e) {
			success = false;
		} catch (Exception e) {
			success = false;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					success = false;
				}
			}
		}

		ArrayList<CompanyRecord> items = new ArrayList<CompanyRecord>();
		items.clear();
		Activity activity = getActivity();

		if (success) {
			try {

				List<String> favlist = new ArrayList<String>();
				List<String> imglist = new ArrayList<String>();
				List<String> img1list = new ArrayList<String>();
				List<String> img2list = new ArrayList<String>();
				List<String> img3list = new ArrayList<String>();
				List<String> latitude = new ArrayList<String>();
				List<String> longitude = new ArrayList<String>();
				List<String> address = new ArrayList<String>();
				List<String> country_name = new ArrayList<String>();
				List<String> country_code = new ArrayList<String>();
				List<String> admin_area = new ArrayList<String>();
				List<String> postal_code = new ArrayList<String>();
				List<String> subadmin_area = new ArrayList<String>();
				List<String> localityList = new ArrayList<String>();
				List<String> subThoroughFareList = new ArrayList<String>();
				List<String> productNameList = new ArrayList<String>();
				List<String> priceRange = new ArrayList<String>();
				List<String> descriptionList = new ArrayList<String>();
				List<String> tag1list = new ArrayList<String>();
				List<String> tag2list = new ArrayList<String>();
				List<String> tag3list = new ArrayList<String>();
				List<String> productIdList = new ArrayList<String>();
				List<String> timestampList = new ArrayList<String>();
				List<String> categoryList = new ArrayList<String>();

				// Same array-of-objects format as the free search. An empty array gives an empty
				// list that still goes to the result runnable.
				JSONArray json_array = new JSONArray(resultString);
				for (int i = 0; i < json_array.length(); i++) {

					JSONObject jobj = json_array.getJSONObject(i);

					// The category endpoints add a "category" field, stored on each record.
					String category = jobj.optString("category");
					categoryList.add(category);

					String image = jobj.optString("image");
					imglist.add(image);

					String timestamp = jobj.optString("timestamp");
					timestampList.add(timestamp);

					String faved = jobj.optString("faved");
					favlist.add(faved);

					String image1 = jobj.optString("image1");
					img1list.add(image1);

					String image2 = jobj.optString("image2");
					img2list.add(image2);

					String image3 = jobj.optString("image3");
					img3list.add(image3);

					String productName = jobj.optString("product_name");
					productNameList.add(productName);

					String lat = (jobj.optString("lat"));
					latitude.add(lat);

					String price_range = jobj.optString("price_range");
					priceRange.add(price_range);

					String description = jobj.optString("description");
					descriptionList.add(description);

					String tag1 = jobj.optString("tag1");
					tag1list.add(tag1);

					String tag2 = jobj.optString("tag2");
					tag2list.add(tag2);

					String tag3 = jobj.optString("tag3");
					tag3list.add(tag3);

					String productId = jobj.optString("product_id");
					productIdList.add(productId);

					String lon = jobj.optString("lng");
					longitude.add(lon);

					String addline = jobj.optString("addLine");
					address.add(addline);

					String country = jobj.optString("country_name");
					country_name.add(country);

					String countryCode = jobj.optString("country_code");
					country_code.add(countryCode);

					String admin = jobj.optString("admin_area");
					admin_area.add(admin);

					String postalCode = jobj.optString("postal_code");
					postal_code.add(postalCode);

					String subadmin = jobj.optString("subadmin_area");
					subadmin_area.add(subadmin);

					String locality = jobj.optString("locality");
					localityList.add(locality);

					String subThoroughFare = jobj.optString("subThoroughFare");
					subThoroughFareList.add(subThoroughFare);

					CompanyRecord productItem = new CompanyRecord();

					productItem.setFaved(faved);
					productItem.setImage(image);
					productItem.setImage1(image1);
					productItem.setImage2(image2);
					productItem.setImage3(image3);
					productItem.setProductId(productId);
					productItem.setProductName(productName);
					productItem.setDescription(descriptionList.get(i));
					productItem.setPriceRange(price_range);
					productItem.setTag1(tag1list.get(i));
					productItem.setTag2(tag2list.get(i));
					productItem.setTag3(tag3list.get(i));
					productItem.setLat(lat);
					productItem.setLng(lon);
					productItem.setAddLine(addline);
					productItem.setCountryName(country);
					productItem.setCountryCode(countryCode);
					productItem.setAdminArea(admin);
					productItem.setPostalCode(postalCode);
					productItem.setSubadminArea(subadmin);
					productItem.setLocality(locality);
					productItem.setSubThoroughFare(subThoroughFare);
					productItem.setTimestamp(timestamp);
					productItem.setCategory(category);

					items.add(productItem);
				}

			} catch (JSONException e) {
				// Parse errors show a toast and then leave an empty list.
				success = false;
				if (activity != null) activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getActivity(),
								"Error in Data Collection!",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		if (success && activity != null) {
			// Books results are shown by ShowResultsRunnableA.
			activity.runOnUiThread(new ShowResultsRunnableA(home.this, items));
		} else if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					productItems = new ArrayList<CompanyRecord>();
					productItems.clear();
					itemListAdapter = new ItemListAdapter(getActivity(),
							productItems, getFragmentManager(), 1);
					itemListAdapter.notifyDataSetChanged();
					listView.setAdapter(itemListAdapter);
				}
			});
		}
	}

	/**
	 * Same request and parse as loadBooksCategory, sent to furniture_category.php.
	 */
	public void loadFurnitureCategory() {
		boolean success = true;

		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());

		// Host taken from the ipAddress preference, like every other endpoint.
		HttpPost httpPost = new HttpPost("http://" + ipAddress
				+ "/furniture_category.php");

		InputStream inputStream = null;
		String resultString = null;

		try {

			// For posting params
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>(7);

			requestParams.add(new BasicNameValuePair("nickname", nickname));

			httpPost.setEntity(new UrlEncodedFormEntity(requestParams));

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"), 8);

			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}

			resultString = sb.toString();

		} catch (ConnectTimeoutException e) {
			success = false;
		} catch (SocketTimeoutException e) {
			success = false;
		} catch (Exception e) {
			success = false;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					success = false;
				}
			}
		}

		ArrayList<CompanyRecord> items = new ArrayList<CompanyRecord>();
		items.clear();
		Activity activity = getActivity();

		if (success) {
			try {

				List<String> favlist = new ArrayList<String>();
				List<String> imglist = new ArrayList<String>();
				List<String> img1list = new ArrayList<String>();
				List<String> img2list = new ArrayList<String>();
				List<String> img3list = new ArrayList<String>();
				List<String> latitude = new ArrayList<String>();
				List<String> longitude = new ArrayList<String>();
				List<String> address = new ArrayList<String>();
				List<String> country_name = new ArrayList<String>();
				List<String> country_code = new ArrayList<String>();
				List<String> admin_area = new ArrayList<String>();
				List<String> postal_code = new ArrayList<String>();
				List<String> subadmin_area = new ArrayList<String>();
				List<String> localityList = new ArrayList<String>();
				List<String> subThoroughFareList = new ArrayList<String>();
				List<String> productNameList = new ArrayList<String>();
				List<String> priceRange = new ArrayList<String>();
				List<String> descriptionList = new ArrayList<String>();
				List<String> tag1list = new ArrayList<String>();
				List<String> tag2list = new ArrayList<String>();
				List<String> tag3list = new ArrayList<String>();
				List<String> productIdList = new ArrayList<String>();
				List<String> timestampList = new ArrayList<String>();
				List<String> categoryList = new ArrayList<String>();

				// Each element becomes one CompanyRecord, kept in array order.
				JSONArray json_array = new JSONArray(resultString);
				for (int i = 0; i < json_array.length(); i++) {

					JSONObject jobj = json_array.getJSONObject(i);

					String category = jobj.optString("category");
					categoryList.add(category);

					String image = jobj.optString("image");
					imglist.add(image);

					String timestamp = jobj.optString("timestamp");
					timestampList.add(timestamp);

					String faved = jobj.optString("faved");
					favlist.add(faved);

					String image1 = jobj.optString("image1");
					img1list.add(image1);

					String image2 = jobj.optString("image2");
					img2list.add(image2);

					String image3 = jobj.optString("image3");
					img3list.add(image3);

					String productName = jobj.optString("product_name");
					productNameList.add(productName);

					String lat = (jobj.optString("lat"));
					latitude.add(lat);

					String price_range = jobj.optString("price_range");
					priceRange.add(price_range);

					String description = jobj.optString("description");
					descriptionList.add(description);

					String tag1 = jobj.optString("tag1");
					tag1list.add(tag1);

					String tag2 = jobj.optString("tag2");
					tag2list.add(tag2);

					String tag3 = jobj.optString("tag3");
					tag3list.add(tag3);

					String productId = jobj.optString("product_id");
					productIdList.add(productId);

					String lon = jobj.optString("lng");
					longitude.add(lon);

					String addline = jobj.optString("addLine");
					address.add(addline);

					String country = jobj.optString("country_name");
					country_name.add(country);

					String countryCode = jobj.optString("country_code");
					country_code.add(countryCode);

					String admin = jobj.optString("admin_area");
					admin_area.add(admin);

					String postalCode = jobj.optString("postal_code");
					postal_code.add(postalCode);

					String subadmin = jobj.optString("subadmin_area");
					subadmin_area.add(subadmin);

					String locality = jobj.optString("locality");
					localityList.add(locality);

					String subThoroughFare = jobj.optString("subThoroughFare");
					subThoroughFareList.add(subThoroughFare);

					CompanyRecord productItem = new CompanyRecord();

					productItem.setFaved(faved);
					productItem.setImage(image);
					productItem.setImage1(image1);
					productItem.setImage2(image2);
					productItem.setImage3(image3);
					productItem.setProductId(productId);
					productItem.setProductName(productName);
					productItem.setDescription(descriptionList.get(i));
					productItem.setPriceRange(price_range);
					productItem.setTag1(tag1list.get(i));
					productItem.setTag2(tag2list.get(i));
					productItem.setTag3(tag3list.get(i));
					productItem.setLat(lat);
					productItem.setLng(lon);
					productItem.setAddLine(addline);
					productItem.setCountryName(country);
					productItem.setCountryCode(countryCode);
					productItem.setAdminArea(admin);
					productItem.setPostalCode(postalCode);
					productItem.setSubadminArea(subadmin);
					productItem.setLocality(locality);
					productItem.setSubThoroughFare(subThoroughFare);
					productItem.setTimestamp(timestamp);
					productItem.setCategory(category);

					items.add(productItem);
				}

			} catch (JSONException e) {
				// Any JSONException abandons the whole batch, not just one element.
				success = false;
				if (activity != null) activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getActivity(), "Error in Data Collection!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		if (success && activity != null) {
			// Furniture results are shown by ShowResultsRunnableB.
			activity.runOnUiThread(new ShowResultsRunnableB(home.this, items));
		} else if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Replaces the list shown with an empty one when the request or parse failed.
					productItems = new ArrayList<CompanyRecord>();

					productItems.clear();
					itemListAdapter = new ItemListAdapter(getActivity(),
							productItems, getFragmentManager(), 1);
					itemListAdapter.notifyDataSetChanged();
					listView.setAdapter(itemListAdapter);
				}
			});
		}

	}

	/**
	 * Same request and parse as loadBooksCategory, sent to electronics_category.php.
	 */
	public void loadElectronicsCategory() {
		boolean success = true;

		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());

		// Electronics endpoint on the configured host.
		HttpPost httpPost = new HttpPost("http://" + ipAddress
				+ "/electronics_category.php");

		InputStream inputStream = null;
		String resultString = null;

		try {

			// For posting params
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>(7);

			requestParams.add(new BasicNameValuePair("nickname", nickname));

			httpPost.setEntity(new UrlEncodedFormEntity(requestParams));

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"), 8);

			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}

			resultString = sb.toString();

		} catch (ConnectTimeoutException e) {
			success = false;
		} catch (SocketTimeoutException e) {
			success = false;
		} catch (Exception e) {
			success = false;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					success = false;
				}
			}
		}

		ArrayList<CompanyRecord> items = new ArrayList<CompanyRecord>();
		items.clear();
		Activity activity = getActivity();

		if (success) {
			try {

				List<String> favlist = new ArrayList<String>();
				List<String> imglist = new ArrayList<String>();
				List<String> img1list = new ArrayList<String>();
				List<String> img2list = new ArrayList<String>();
				List<String> img3list = new ArrayList<String>();
				List<String> latitude = new ArrayList<String>();
				List<String> longitude = new ArrayList<String>();
				List<String> address = new ArrayList<String>();
				List<String> country_name = new ArrayList<String>();
				List<String> country_code = new ArrayList<String>();
				List<String> admin_area = new ArrayList<String>();
				List<String> postal_code = new ArrayList<String>();
				List<String> subadmin_area = new ArrayList<String>();
				List<String> localityList = new ArrayList<String>();
				List<String> subThoroughFareList = new ArrayList<String>();
				List<String> productNameList = new ArrayList<String>();
				List<String> priceRange = new ArrayList<String>();
				List<String> descriptionList = new ArrayList<String>();
				List<String> tag1list = new ArrayList<String>();
				List<String> tag2list = new ArrayList<String>();
				List<String> tag3list = new ArrayList<String>();
				List<String> productIdList = new ArrayList<String>();
				List<String> timestampList = new ArrayList<String>();
				List<String> categoryList = new ArrayList<String>();

				// Same parse loop as the other category loaders, with "category" stored on each
				// record.
				JSONArray json_array = new JSONArray(resultString);
				for (int i = 0; i < json_array.length(); i++) {

					JSONObject jobj = json_array.getJSONObject(i);

					String category = jobj.optString("category");
					categoryList.add(category);

					String image = jobj.optString("image");
					imglist.add(image);

					String timestamp = jobj.optString("timestamp");
					timestampList.add(timestamp);

					String faved = jobj.optString("faved");
					favlist.add(faved);

					String image1 = jobj.optString("image1");
					img1list.add(image1);

					String image2 = jobj.optString("image2");
					img2list.add(image2);

					String image3 = jobj.optString("image3");
					img3list.add(image3);

					String productName = jobj.optString("product_name");
					productNameList.add(productName);

					String lat = (jobj.optString("lat"));
					latitude.add(lat);

					String price_range = jobj.optString("price_range");
					priceRange.add(price_range);

					String description = jobj.optString("description");
					descriptionList.add(description);

					String tag1 = jobj.optString("tag1");
					tag1list.add(tag1);

					String tag2 = jobj.optString("tag2");
					tag2list.add(tag2);

					String tag3 = jobj.optString("tag3");
					tag3list.add(tag3);

					String productId = jobj.optString("product_id");
					productIdList.add(productId);

					String lon = jobj.optString("lng");
					longitude.add(lon);

					String addline = jobj.optString("addLine");
					address.add(addline);

					String country = jobj.optString("country_name");
					country_name.add(country);

					String countryCode = jobj.optString("country_code");
					country_code.add(countryCode);

					String admin = jobj.optString("admin_area");
					admin_area.add(admin);

					String postalCode = jobj.optString("postal_code");
					postal_code.add(postalCode);

					String subadmin = jobj.optString("subadmin_area");
					subadmin_area.add(subadmin);

					String locality = jobj.optString("locality");
					localityList.add(locality);

					String subThoroughFare = jobj.optString("subThoroughFare");
					subThoroughFareList.add(subThoroughFare);

					CompanyRecord productItem = new CompanyRecord();

					productItem.setFaved(faved);
					productItem.setImage(image);
					productItem.setImage1(image1);
					productItem.setImage2(image2);
					productItem.setImage3(image3);
					productItem.setProductId(productId);
					productItem.setProductName(productName);
					productItem.setDescription(descriptionList.get(i));
					productItem.setPriceRange(price_range);
					productItem.setTag1(tag1list.get(i));
					productItem.setTag2(tag2list.get(i));
					productItem.setTag3(tag3list.get(i));
					productItem.setLat(lat);
					productItem.setLng(lon);
					productItem.setAddLine(addline);
					productItem.setCountryName(country);
					productItem.setCountryCode(countryCode);
					productItem.setAdminArea(admin);
					productItem.setPostalCode(postalCode);
					productItem.setSubadminArea(subadmin);
					productItem.setLocality(locality);
					productItem.setSubThoroughFare(subThoroughFare);
					productItem.setTimestamp(timestamp);
					productItem.setCategory(category);

					items.add(productItem);
				}

			} catch (JSONException e) {
				// A parse failure shows a toast on the UI thread, then the empty list below.
				success = false;
				if (activity != null) activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getActivity(), "Error in Data Collection!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		if (success && activity != null) {
			// Electronics results are shown by ShowResultsRunnableC.
			activity.runOnUiThread(new ShowResultsRunnableC(home.this, items));
		} else if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					productItems = new ArrayList<CompanyRecord>();

					productItems.clear();
					itemListAdapter = new ItemListAdapter(getActivity(),
							productItems, getFragmentManager(), 1);
					itemListAdapter.notifyDataSetChanged();
					listView.setAdapter(itemListAdapter);
				}
			});
		}

	}

	/**
	 * Same request and parse as loadBooksCategory, sent to others_category.php.
	 */
	public void loadOthersCategory() {
		boolean success = true;

		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());

		// Others endpoint on the configured host.
		HttpPost httpPost = new HttpPost("http://" + ipAddress
				+ "/others_category.php");

		InputStream inputStream = null;
		String resultString = null;

		try {

			// For posting params
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>(7);

			requestParams.add(new BasicNameValuePair("nickname", nickname));

			httpPost.setEntity(new UrlEncodedFormEntity(requestParams));

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"), 8);

			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}

			resultString = sb.toString();

		} catch (ConnectTimeoutException e) {
			success = false;
		} catch (SocketTimeoutException e) {
			success = false;
		} catch (Exception e) {
			success = false;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					success = false;
				}
			}
		}

		ArrayList<CompanyRecord> items = new ArrayList<CompanyRecord>();
		items.clear();
		Activity activity = getActivity();

		if (success) {
			try {

				List<String> favlist = new ArrayList<String>();
				List<String> imglist = new ArrayList<String>();
				List<String> img1list = new ArrayList<String>();
				List<String> img2list = new ArrayList<String>();
				List<String> img3list = new ArrayList<String>();
				List<String> latitude = new ArrayList<String>();
				List<String> longitude = new ArrayList<String>();
				List<String> address = new ArrayList<String>();
				List<String> country_name = new ArrayList<String>();
				List<String> country_code = new ArrayList<String>();
				List<String> admin_area = new ArrayList<String>();
				List<String> postal_code = new ArrayList<String>();
				List<String> subadmin_area = new ArrayList<String>();
				List<String> localityList = new ArrayList<String>();
				List<String> subThoroughFareList = new ArrayList<String>();
				List<String> productNameList = new ArrayList<String>();
				List<String> priceRange = new ArrayList<String>();
				List<String> descriptionList = new ArrayList<String>();
				List<String> tag1list = new ArrayList<String>();
				List<String> tag2list = new ArrayList<String>();
				List<String> tag3list = new ArrayList<String>();
				List<String> productIdList = new ArrayList<String>();
				List<String> timestampList = new ArrayList<String>();
				List<String> categoryList = new ArrayList<String>();

				// Same array-of-objects format as the other category endpoints.
				JSONArray json_array = new JSONArray(resultString);
				for (int i = 0; i < json_array.length(); i++) {

					JSONObject jobj = json_array.getJSONObject(i);

					String category = jobj.optString("category");
					categoryList.add(category);

					String image = jobj.optString("image");
					imglist.add(image);

					String timestamp = jobj.optString("timestamp");
					timestampList.add(timestamp);

					String faved = jobj.optString("faved");
					favlist.add(faved);

					String image1 = jobj.optString("image1");
					img1list.add(image1);

					String image2 = jobj.optString("image2");
					img2list.add(image2);

					String image3 = jobj.optString("image3");
					img3list.add(image3);

					String productName = jobj.optString("product_name");
					productNameList.add(productName);

					String lat = (jobj.optString("lat"));
					latitude.add(lat);

					String price_range = jobj.optString("price_range");
					priceRange.add(price_range);

					String description = jobj.optString("description");
					descriptionList.add(description);

					String tag1 = jobj.optString("tag1");
					tag1list.add(tag1);

					String tag2 = jobj.optString("tag2");
					tag2list.add(tag2);

					String tag3 = jobj.optString("tag3");
					tag3list.add(tag3);

					String productId = jobj.optString("product_id");
					productIdList.add(productId);

					String lon = jobj.optString("lng");
					longitude.add(lon);

					String addline = jobj.optString("addLine");
					address.add(addline);

					String country = jobj.optString("country_name");
					country_name.add(country);

					String countryCode = jobj.optString("country_code");
					country_code.add(countryCode);

					String admin = jobj.optString("admin_area");
					admin_area.add(admin);

					String postalCode = jobj.optString("postal_code");
					postal_code.add(postalCode);

					String subadmin = jobj.optString("subadmin_area");
					subadmin_area.add(subadmin);

					String locality = jobj.optString("locality");
					localityList.add(locality);

					String subThoroughFare = jobj.optString("subThoroughFare");
					subThoroughFareList.add(subThoroughFare);

					CompanyRecord productItem = new CompanyRecord();

					productItem.setFaved(faved);
					productItem.setImage(image);
					productItem.setImage1(image1);
					productItem.setImage2(image2);
					productItem.setImage3(image3);
					productItem.setProductId(productId);
					productItem.setProductName(productName);
					productItem.setDescription(descriptionList.get(i));
					productItem.setPriceRange(price_range);
					productItem.setTag1(tag1list.get(i));
					productItem.setTag2(tag2list.get(i));
					productItem.setTag3(tag3list.get(i));
					productItem.setLat(lat);
					productItem.setLng(lon);
					productItem.setAddLine(addline);
					productItem.setCountryName(country);
					productItem.setCountryCode(countryCode);
					productItem.setAdminArea(admin);
					productItem.setPostalCode(postalCode);
					productItem.setSubadminArea(subadmin);
					productItem.setLocality(locality);
					productItem.setSubThoroughFare(subThoroughFare);
					productItem.setTimestamp(timestamp);
					productItem.setCategory(category);

					items.add(productItem);

				}

			} catch (JSONException e) {
				// A parse failure leaves success false, which leads to the empty-list runnable
				// below.
				success = false;
				if (activity != null) activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getActivity(), "Error in Data Collection!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		if (success && activity != null) {
			// Others results are shown by ShowResultsRunnableD.
			activity.runOnUiThread(new ShowResultsRunnableD(home.this, items));
		} else if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Failure path: a fresh empty list and adapter replace the current ones.
					productItems = new ArrayList<CompanyRecord>();

					productItems.clear();
					itemListAdapter = new ItemListAdapter(getActivity(),
							productItems, getFragmentManager(), 1);
					itemListAdapter.notifyDataSetChanged();
					listView.setAdapter(itemListAdapter);
				}
			});
		}
	}

}
