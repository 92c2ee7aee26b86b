package com.veltevan.tag;

import static org.junit.Assert.*;
import static com.veltevan.tag.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

/** Browse and search on the main screen: feed, search (home), Fragment_Store, favourites, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class BrowseTest {

	Backend backend;
	userpage activity;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Bob", "bob@example.com");
	}

	/** The main screen on the given page, as after login. */
	userpage open(int page) {
		userpage main = Robolectric.buildActivity(userpage.class).setup().get();
		activity = main;
		main.pager.setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The page's menu action (TabFragmentMenuListener) puts the page's screen in its frame. */
	Fragment openFromMenu(int page, int frame) {
		userpage main = open(page);
		new TabFragmentMenuListener(main).onMenuItemClick(null);
		main.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(frame);
	}

	home openSearch() {
		return (home) openFromMenu(0, R.id.feeds_root_frame);
	}

	/**
	 * A screen that no code of the app puts on a page yet, over the HOME page's feed (kept on the
	 * back stack, as the page's menu action keeps it).
	 */
	<F extends Fragment> F onHomePage(F fragment) {
		userpage main = open(0);
		main.getSupportFragmentManager().beginTransaction().replace(R.id.feeds_root_frame, fragment).addToBackStack(null).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	Store.Product item(String name, String category, double lat, double lng) {
		Store.Product p = backend.addProduct("Alice", name, 10, category);
		p.description = name + " for sale";
		p.place.put("lat", String.valueOf(lat));
		p.place.put("lng", String.valueOf(lng));
		return p;
	}

	/** The product names the list shows, row by row, as its cells render them. */
	static List<String> shown(AbsListView list) {
		List<String> names = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int n = 0; adapter != null && n < adapter.getCount(); n++) {
			View cell = adapter.getView(n, null, list);
			names.add(((TextView) cell.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString());
		}
		return names;
	}

	/** The contextual action bar that an action mode shows. */
	static View actionModeBar(View v) {
		if (v.getClass().getSimpleName().equals("ActionBarContextView")) {
			return v;
		}
		for (int k = 0; v instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) v).getChildCount(); k++) {
			View found = actionModeBar(((android.view.ViewGroup) v).getChildAt(k));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger drag from the bottom to the top of the list (up), or from the top to the bottom. */
	static boolean drag(View list, boolean up) {
		long t = android.os.SystemClock.uptimeMillis();
		int x = list.getWidth() / 2;
		int end = up ? 5 : list.getHeight() - 5;
		int y = up ? list.getHeight() - 5 : 5;
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (; up ? y > end : y < end; y += up ? -40 : 40) {
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
		return true;
	}

	/** Scrolls the list to its end again and again for a second, while background work may still come in. */
	static void keepScrolling(AbsListView list) throws InterruptedException {
		for (int n = 0; n < 20; n++) {
			drag(list, true);
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** The field of each request to the backend's path whose key has the value, in order. */
	List<String> sent(String path, String key, String value, String field) {
		List<String> values = new ArrayList<String>();
		for (Map<String, String> form : backend.requests(path)) {
			if (value.equals(form.get(key))) {
				values.add(form.get(field));
			}
		}
		return values;
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	GoogleMap map(Fragment owner) {
		return ((SupportMapFragment) owner.getChildFragmentManager().findFragmentById(R.id.map_store)).getMap();
	}

	void search(String text) {
		((SearchView) view(R.id.searchview_fragment_store)).setQuery(text, true);
	}

	// Free-text search shows the matching items; a one-letter query is refused with a hint,
	// and offline nothing is sent.
	@Test
	public void freeTextSearchShowsMatches() throws Exception {
		item("Blue lamp", "others", 22.3, 114.2);
		item("Red chair", "furniture", 22.3, 114.2);
		openSearch();
		search("b");
		assertEquals("Please input more than 1 letter", ((SearchView) view(R.id.searchview_fragment_store)).getQueryHint());
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		search("lamp");
		assertEquals("No internet connection found.", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(online);
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(List.of("Blue lamp"), shown(list));
		assertEquals(View.VISIBLE, view(R.id.home_list_linlay).getVisibility());
		assertEquals(View.GONE, view(R.id.home_linlay).getVisibility());
	}

	// Each category icon lists that category and lights only its own icon; a category list is
	// not paged as a free-text search (a second page of all items exists).
	@Test
	public void categoriesListTheirItems() throws Exception {
		item("Old novel", "books", 22.3, 114.2);
		item("Phone", "electronics", 22.3, 114.2);
		for (int n = 0; n < 50; n++) {
			item("Chair " + n, "furniture", 22.3, 114.2);
		}
		home h = openSearch();
		final ListView list = (ListView) view(R.id.listview_store);
		view(R.id.img_books).performClick();
		waitFor(() -> shown(list).equals(List.of("Old novel")));
		view(R.id.tv_back).performClick(); // back to the category view
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, view(R.id.home_linlay).getVisibility());
		assertEquals(View.GONE, view(R.id.home_list_linlay).getVisibility());
		// Another category lights only its own icon.
		view(R.id.img_electronics).performClick();
		assertEquals(R.drawable.electronics_icon, shadowOf(((ImageView) view(R.id.img_electronics)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.books_icon_invert, shadowOf(((ImageView) view(R.id.img_books)).getDrawable()).getCreatedFromResId());
		waitFor(() -> shown(list).equals(List.of("Phone")));
		keepScrolling(list);
		assertEquals(List.of("Phone"), shown(list));
		assertEquals(List.of(), sent("/free_search_curl.php", "search_term", "", "row"));
	}

	// The panel opens and closes; a map tap picks the place; with the radius circle
	// and the location box off, only items within the radius (2500 m: one at 2.4 km is in) come
	// back, in the chosen order.
	@Test
	public void advancedSearchWithMapPointRadiusAndOrder() throws Exception {
		item("Near lamp", "others", 22.30, 114.20);
		item("Far lamp", "others", 22.60, 114.20);
		item("Near lamp stand", "others", 22.301, 114.20).tag1 = "lamp";
		item("Edge lamp", "others", 22.322, 114.20);
		home h = openSearch();
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view(R.id.et_radius_store).isShown());
		GoogleMap map = map(h);
		map.click(new LatLng(22.30, 114.20));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Street 22,114 , Utopia", ((TextView) view(R.id.tv_location_search_store)).getText().toString());
		assertEquals("Search Location", map.getMarkers().get(0).getTitle());
		((CheckBox) view(R.id.chkbx_draw_circle_store)).setChecked(true);
		((EditText) view(R.id.et_radius_store)).setText("2500");
		((CheckBox) view(R.id.chkbx_search_location_store)).setChecked(false);
		map.click(new LatLng(-48.9, -123.4)); // open sea: no address, the circle is still drawn there
		assertEquals(1, map.getMarkers().size());
		assertEquals(-123.4, map.getMarkers().get(0).getPosition().longitude, 1);
		map.click(new LatLng(22.30, 114.20));
		map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(22.3, 114.2), 12));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, map.getMarkers().size());
		assertNotNull(map.getMarkers().get(0).getIcon());
		((RadioButton) view(R.id.rb_descending_store)).setChecked(true);
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(List.of("Near lamp", "Near lamp stand", "Edge lamp"), shown(list));
		assertFalse(view(R.id.et_radius_store).isShown());
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view(R.id.et_radius_store).isShown());
		view(R.id.tv_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(view(R.id.et_radius_store).isShown());
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view(R.id.et_radius_store).isShown());
	}

	// The location button moves the camera to the device location, zoom 12.
	@Test
	public void jumpToMyLocation() throws Exception {
		home h = openSearch();
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		view(R.id.btn_current_location_store).performClick();
		assertEquals("Sorry, your location was not found!\nPlease make sure location services are ON.", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		view(R.id.btn_current_location_store).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(22.28);
		here.setLongitude(114.16);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		view(R.id.btn_current_location_store).performClick();
		assertEquals(22.28, map(h).getCameraPosition().target.latitude, 1e-9);
		assertEquals(12f, map(h).getCameraPosition().zoom, 0f);
		assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty()); // each tap's tracker stops
	}

	// A category tap or closing the search field before the panel was ever opened
	// leaves the panel to be set up on its first opening.
	@Test
	public void panelIsSetUpAfterACategoryAndAClose() throws Exception {
		home h = openSearch();
		view(R.id.img_books).performClick();
		view(R.id.searchview_fragment_store).findViewById(activity.getResources().getIdentifier("search_close_btn", "id", "android")).performClick();
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		map(h).click(new LatLng(22.30, 114.20));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Street 22,114 , Utopia", ((TextView) view(R.id.tv_location_search_store)).getText().toString());
	}

	// Scrolling to the end of the results loads the next page (row 50) and appends it.
	@Test
	public void moreResultsAppendNextPage() throws Exception {
		for (int n = 0; n < 60; n++) {
			item("Lamp " + n, "others", 22.3, 114.2);
		}
		openSearch();
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 50);
		list.setSelection(49);
		waitFor(() -> list.getAdapter().getCount() == 60);
		assertEquals("Lamp 0", shown(list).get(59));
	}

	// Paging stops at the first empty page, however long the list stays at its end; a new
	// search pages again.
	@Test
	public void pagingStopsAtTheFirstEmptyPage() throws Exception {
		item("Blue kettle", "others", 22.3, 114.2);
		item("Red kettle", "others", 22.3, 114.2);
		item("Tin kettle", "others", 22.3, 114.2);
		item("Teapot", "others", 22.3, 114.2);
		openSearch();
		search("kettle");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> shown(list).size() == 3);
		list.setSelection(2);
		waitFor(() -> sent("/free_search_curl.php", "search_term", "kettle", "row").size() >= 2);
		keepScrolling(list);
		assertEquals(List.of("0", "50"), sent("/free_search_curl.php", "search_term", "kettle", "row"));
		search("teapot");
		waitFor(() -> shown(list).equals(List.of("Teapot")));
		list.setSelection(0);
		waitFor(() -> sent("/free_search_curl.php", "search_term", "teapot", "row").equals(List.of("0", "50")));
	}

	// A long press selects a result and starts the selection mode; changing the page or the bar's close button ends it, and a later long press starts it again.
	@Test
	public void selectionEndsWhenThePageChanges() throws Exception {
		item("Blue lamp", "others", 22.3, 114.2);
		home h = openSearch();
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getChildCount() == 1);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0x9934B5E4, ((android.graphics.drawable.ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());
		assertNotNull(h.actionMode);
		assertTrue(actionModeBar(activity.getWindow().getDecorView()).isShown());
		activity.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(actionModeBar(activity.getWindow().getDecorView()).isShown());
		assertEquals(android.graphics.Color.TRANSPARENT, ((android.graphics.drawable.ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());
		activity.pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(actionModeBar(activity.getWindow().getDecorView()).isShown());
		actionModeBar(activity.getWindow().getDecorView()).findViewById(activity.getResources().getIdentifier("action_mode_close_button", "id", "android")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(actionModeBar(activity.getWindow().getDecorView()).isShown());
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(actionModeBar(activity.getWindow().getDecorView()).isShown());
	}

	// A tap on a search result opens the item's page.
	@Test
	public void aTappedSearchResultOpensItsPage() throws Exception {
		Store.Product p = item("Blue lamp", "others", 22.3, 114.2);
		openSearch();
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getChildCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(view_product.class.getName(), page.getComponent().getClassName());
		assertEquals(p.productId, page.getStringExtra("product_id"));
		assertEquals(p.timestamp, page.getStringExtra("timestamp"));
	}

	// The store screen shows its results; with its radius circle (2500 m) and the location box
	// off, an item 2.4 km away is in and one 33 km away is not.
	@Test
	public void storeScreenShowsResults() throws Exception {
		item("Blue lamp", "others", 22.3, 114.2);
		Fragment_Store store = onHomePage(new Fragment_Store());
		search("lamp");
		final AbsListView grid = (AbsListView) view(R.id.listview_store);
		waitFor(() -> grid.getChildCount() == 1);
		assertEquals(List.of("Blue lamp"), shown(grid));
		// the list's end asks for the next page (row 50); a search started before that reply
		// could be joined by it
		waitFor(() -> backend.requests("/free_search_curl.php").size() == 2 && store.pageLoadingFlag == 0);
		item("Edge lamp", "others", 22.322, 114.2);
		item("Far lamp", "others", 22.6, 114.2);
		view(R.id.btn_view).performClick();
		((CheckBox) view(R.id.chkbx_draw_circle_store)).setChecked(true);
		((EditText) view(R.id.et_radius_store)).setText("2500");
		((CheckBox) view(R.id.chkbx_search_location_store)).setChecked(false);
		map(store).click(new LatLng(22.3, 114.2));
		search("lamp");
		waitFor(() -> shown(grid).size() == 2);
		assertTrue(shown(grid).containsAll(List.of("Blue lamp", "Edge lamp")));
		// each search pages once, to its empty row 50, and no further
		waitFor(() -> backend.requests("/free_search_curl.php").size() >= 4 && store.pageLoadingFlag == 0);
		assertEquals(4, backend.requests("/free_search_curl.php").size());
	}

	// The search field's X (once to empty the query, once more to close) resets the query,
	// the place, the markers and the list.
	@Test
	public void clearSearchResetsEverything() throws Exception {
		item("Blue lamp", "others", 22.3, 114.2);
		home h = openSearch();
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		map(h).click(new LatLng(22.3, 114.2));
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// the list's end asks for row 50 first; its reply must not land after the reset
		waitFor(() -> backend.requests("/free_search_curl.php").size() == 2 && h.pageLoadingFlag == 0);
		View close = view(R.id.searchview_fragment_store).findViewById(activity.getResources().getIdentifier("search_close_btn", "id", "android"));
		close.performClick();
		close.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("", ((SearchView) view(R.id.searchview_fragment_store)).getQuery().toString());
		assertEquals("", ((TextView) view(R.id.tv_location_search_store)).getText().toString());
		assertEquals(0, map(h).getMarkers().size());
		assertEquals(0.0, map(h).getCameraPosition().target.latitude, 0);
		assertEquals(0.0, h.lastLatitudeValue, 0);
	}

	void favourite(String nickname, Store.Product p) {
		Store.Favourite f = new Store.Favourite();
		f.nickname = nickname;
		f.productId = p.productId;
		synchronized (backend.store()) {
			backend.store().favourites.add(f);
		}
	}

	// The favourites page lists the user's favourites with the tick, reloads on
	// "refresh_fav_result_listview", and a tap opens the product.
	@Test
	public void favouritesListRefreshAndOpen() throws Exception {
		Store.Product lamp = item("Blue lamp", "others", 22.3, 114.2);
		lamp.image = "lamp.png";
		Store.Product chair = item("Red chair", "furniture", 22.3, 114.2);
		favourite("Bob", lamp);
		favourite("Alice", chair);
		openFromMenu(4, R.id.setting_root_frame);
		final ListView list = (ListView) view(R.id.staggeredGridView_user_fav);
		waitFor(() -> list.getChildCount() == 1);
		assertEquals(List.of("Blue lamp"), shown(list));
		assertEquals(View.GONE, view(R.id.progbar_frag_settings).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tick_gridview_sell_inflate).getVisibility());
		favourite("Bob", chair);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("refresh_fav_result_listview"));
		waitFor(() -> list.getAdapter().getCount() == 2); // the lamp's picture may push the second row out of sight
		int row = shown(list).indexOf("Red chair");
		View cell = list.getAdapter().getView(1 - row, null, list); // the lamp's, reused for the chair without a picture
		assertNull(((ImageView) list.getAdapter().getView(row, cell, list).findViewById(R.id.product_image_listview_sell_inflate)).getDrawable());
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(chair.productId, opened.getStringExtra("product_id"));
		assertEquals("Red chair", opened.getStringExtra("product_name"));
		// On that page the seller's items open; a picked one comes back to userpage, which opens its page.
		backend.addUser("Alice", "85291234567", "alice123", "alice@example.com");
		view_product_settings_fragment page = Robolectric.buildActivity(view_product_settings_fragment.class, opened).setup().get();
		page.findViewById(R.id.tv_vp_seller_other_items).performClick();
		waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		Intent sellerIntent = shadowOf(page).getNextStartedActivityForResult().intent;
		sellers_items seller = Robolectric.buildActivity(sellers_items.class, sellerIntent).setup().get();
		waitFor(() -> seller.itemGrid.getAdapter() != null && shown(seller.itemGrid).contains("Blue lamp"));
		int pick = shown(seller.itemGrid).indexOf("Blue lamp");
		seller.itemGrid.performItemClick(seller.itemGrid.getAdapter().getView(pick, null, seller.itemGrid), pick, pick);
		shadowOf(page).receiveResult(sellerIntent, shadowOf(seller).getResultCode(), shadowOf(seller).getResultIntent());
		assertTrue(page.isFinishing());
		shadowOf(activity).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertEquals(lamp.productId, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("product_id"));
	}

	// The favourites page's spinner stops when the server can't be reached.
	@Test
	public void favouritesSpinnerStopsOnAFailedLoad() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("ip_address", "127.0.0.1:1").commit();
		openFromMenu(4, R.id.setting_root_frame);
		waitFor(() -> view(R.id.progbar_frag_settings).getVisibility() == View.GONE);
	}

	// The feed shows the newest items, scrolling to its end appends the next page (start_row
	// 50, with its dates) and stops at the first empty page, a tap opens the item's page, and closing
	// the search screen shows the first page again and pages again.
	@Test
	public void feedPagesAndOpensAnItem() throws Exception {
		Store.Product oldest = item("Lamp 0", "others", 22.3, 114.2);
		oldest.image = "lamp0.png";
		for (int n = 1; n < 60; n++) {
			item("Lamp " + n, "others", 22.3, 114.2);
		}
		open(0);
		final AbsListView grid = (AbsListView) view(R.id.staggeredGridView_feeds);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 50);
		assertEquals("Lamp 59", shown(grid).get(0));
		waitFor(() -> drag(grid, true) && grid.getAdapter().getCount() == 60);
		assertEquals("Lamp 0", shown(grid).get(59));
		Fragment_Feeds feeds = (Fragment_Feeds) activity.getSupportFragmentManager().findFragmentById(R.id.feeds_root_frame);
		// The feed's end: after the first empty page (start_row 100) no further page is asked for.
		waitFor(() -> drag(grid, true) && sent("/feeds_endless_adapter.php", "random_key", feeds.randomKey, "start_row").size() >= 3);
		keepScrolling(grid);
		assertEquals(List.of("0", "50", "100"), sent("/feeds_endless_adapter.php", "random_key", feeds.randomKey, "start_row"));
		View cell = grid.getAdapter().getView(59, null, grid);
		assertEquals(oldest.timestamp, ((TextView) cell.findViewById(R.id.tv_timestamp_listview_sell_inflate)).getText().toString());
		// The cell reused for an item without a picture shows none.
		assertNull(((ImageView) grid.getAdapter().getView(58, cell, grid).findViewById(R.id.product_image_listview_sell_inflate)).getDrawable());
		int first = grid.getFirstVisiblePosition();
		grid.performItemClick(grid.getChildAt(0), first, first);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lamp " + (59 - first), shadowOf(activity).getNextStartedActivity().getStringExtra("product_name"));
		// Back at the top first: a next page still on its way when the view is made again races the first page.
		waitFor(() -> drag(grid, false) && grid.getFirstVisiblePosition() == 0 && feeds.pageLoadingFlag == 0);
		new TabFragmentMenuListener(activity).onMenuItemClick(null);
		activity.getSupportFragmentManager().executePendingTransactions();
		activity.getSupportFragmentManager().popBackStackImmediate();
		final AbsListView again = (AbsListView) view(R.id.staggeredGridView_feeds);
		waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 50);
		assertEquals("Lamp 59", shown(again).get(0));
		waitFor(() -> drag(again, true) && again.getAdapter().getCount() == 60); // and pages again
	}

	// A match cell shown for 3 s is reported as viewed for its wanted tag.
	@Test
	public void viewedItemsAreReported() throws Exception {
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Dave", "dave@example.com");
		WantedTagsTest.tag("Dave1", "lamp");
		Store.Product lamp = item("Desk lamp", "furniture", 22.3, 114.2);
		openFromMenu(1, R.id.buy_root_frame);
		final ListView tags = (ListView) view(R.id.buy_listview);
		waitFor(() -> tags.getChildCount() > 1);
		tags.performItemClick(tags.getChildAt(1), 1, 1);
		waitFor(() -> view(R.id.staggeredGridView) != null && ((AbsListView) view(R.id.staggeredGridView)).getChildCount() == 1);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		waitFor(() -> backend.store().tag("Dave1").seen.contains(lamp.productId));
	}
}
