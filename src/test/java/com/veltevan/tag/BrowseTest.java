package com.veltevan.tag;

import static com.veltevan.tag.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.i;

import java.util.ArrayList;
import java.util.List;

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

/** Browse and search: home (search screen), Fragment_Store, favourites, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class BrowseTest {

	Backend backend;
	SherlockFragmentActivity activity;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Bob", "bob@example.com");
	}

	/** Until userpage is on main: the fragment in a plain Sherlock activity. */
	<F extends Fragment> F host(F fragment) {
		activity = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		frame.setId(0x7f7f0001);
		activity.setContentView(frame);
		activity.getSupportFragmentManager().beginTransaction().add(0x7f7f0001, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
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

	View view(int id) {
		return activity.findViewById(id);
	}

	c map(Fragment owner) {
		return ((SupportMapFragment) owner.getChildFragmentManager().findFragmentById(R.id.map_store)).getMap();
	}

	void search(String text) {
		((SearchView) view(R.id.searchview_fragment_store)).setQuery(text, true);
	}

	// J6: free-text search shows the matching items; a one-letter query is refused with a hint.
	@Test
	public void freeTextSearchShowsMatches() throws Exception {
		item("Blue lamp", "others", 22.3, 114.2);
		item("Red chair", "furniture", 22.3, 114.2);
		host(new home());
		search("b");
		assertEquals("Please input more than 1 letter", ((SearchView) view(R.id.searchview_fragment_store)).getQueryHint());
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(List.of("Blue lamp"), shown(list));
		assertEquals(View.VISIBLE, view(R.id.home_list_linlay).getVisibility());
		assertEquals(View.GONE, view(R.id.home_linlay).getVisibility());
	}

	// J7: each category icon lists that category and lights only its own icon.
	@Test
	public void categoriesListTheirItems() throws Exception {
		item("Old novel", "books", 22.3, 114.2);
		item("Phone", "electronics", 22.3, 114.2);
		home h = host(new home());
		final ListView list = (ListView) view(R.id.listview_store);
		view(R.id.img_books).performClick();
		waitFor(() -> shown(list).equals(List.of("Old novel")));
		view(R.id.img_electronics).performClick();
		waitFor(() -> shown(list).equals(List.of("Phone")));
		assertEquals(R.drawable.electronics_icon, shadowOf(((ImageView) view(R.id.img_electronics)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.books_icon_invert, shadowOf(((ImageView) view(R.id.img_books)).getDrawable()).getCreatedFromResId());
		view(R.id.tv_back).performClick(); // J17: back to the category view
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, view(R.id.home_linlay).getVisibility());
		assertEquals(View.GONE, view(R.id.home_list_linlay).getVisibility());
	}

	// J8-J11, J13: the panel opens and closes; a map tap picks the place; with the radius circle
	// and the location box off, only items within the radius come back, in the chosen order.
	@Test
	public void advancedSearchWithMapPointRadiusAndOrder() throws Exception {
		item("Near lamp", "others", 22.30, 114.20);
		item("Far lamp", "others", 22.60, 114.20);
		item("Near lamp stand", "others", 22.301, 114.20).tag1 = "lamp";
		home h = host(new home());
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view(R.id.et_radius_store).isShown());
		c map = map(h);
		map.click(new LatLng(22.30, 114.20));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Street 22,114 , Utopia", ((TextView) view(R.id.tv_location_search_store)).getText().toString());
		assertEquals("Search Location", map.getMarkers().get(0).getTitle());
		((CheckBox) view(R.id.chkbx_draw_circle_store)).setChecked(true);
		((EditText) view(R.id.et_radius_store)).setText("3000");
		((CheckBox) view(R.id.chkbx_search_location_store)).setChecked(false);
		map.click(new LatLng(22.30, 114.20));
		map.a(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(22.3, 114.2), 12));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, map.getMarkers().size());
		assertNotNull(map.getMarkers().get(0).getIcon());
		((RadioButton) view(R.id.rb_descending_store)).setChecked(true);
		search("lamp");
		final ListView list = (ListView) view(R.id.listview_store);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(List.of("Near lamp", "Near lamp stand"), shown(list));
		assertFalse(view(R.id.et_radius_store).isShown());
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view(R.id.et_radius_store).isShown());
	}

	// J12: the location button moves the camera to the device location, zoom 12.
	@Test
	public void jumpToMyLocation() throws Exception {
		home h = host(new home());
		view(R.id.btn_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		view(R.id.btn_current_location_store).performClick();
		assertEquals("Sorry, your location was not found!\nPlease make sure location services are ON.", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(22.28);
		here.setLongitude(114.16);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		view(R.id.btn_current_location_store).performClick();
		assertEquals(22.28, map(h).getCameraPosition().target.latitude, 1e-9);
		assertEquals(12f, map(h).getCameraPosition().zoom, 0f);
	}
}
