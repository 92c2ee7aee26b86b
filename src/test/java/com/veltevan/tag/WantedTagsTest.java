package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.costum.android.widget.PullAndLoadListView;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.maps.model.LatLng;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

/** The WANTED page: wanted tags, their matches, creating, editing and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class WantedTagsTest {

	/** A page root of the main screen (extra "frame") holding its fragment (extra "fragment"), as the app does. */
	public static class Page extends SherlockFragmentActivity {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			FrameLayout root = new FrameLayout(this);
			root.setId(getIntent().getIntExtra("frame", R.id.buy_root_frame));
			setContentView(root);
			Fragment f = Fragment.instantiate(this, getIntent().getStringExtra("fragment"));
			getSupportFragmentManager().beginTransaction().replace(root.getId(), f).commit();
		}
	}

	static Page page(int frame, Class<?> fragment) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Page.class).putExtra("frame", frame);
		return Robolectric.buildActivity(Page.class, i.putExtra("fragment", fragment.getName())).setup().get();
	}

	Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		backend.addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		backend.addUser("Erin", "85290002222", "secret34", "erin@mail.example");
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Dave", "dave@mail.example");
	}

	/** A wanted tag of Dave's, stored the way the insert screen stores it. */
	static void tag(String id, String word) throws Exception {
		post("user_tags_insertion.php", "nickname", "Dave", "tag_id", id, "tag1", word,
				"similarity", "100", "search_whole_country", "0", "location_search", "0");
	}

	/** A form POST to the backend stand-in, as the app sends it; returns the reply. */
	static String post(String path, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.shopserver.example/" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8").trim();
	}

	Page openPage() throws Exception {
		Page page = page(R.id.buy_root_frame, Fragment_Buy.class);
		AppTestSupport.waitFor(() -> list(page).getAdapter() != null && list(page).getChildCount() > 1);
		return page;
	}

	static PullAndLoadListView list(Page page) {
		return (PullAndLoadListView) page.findViewById(R.id.buy_listview);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Fragment_Buy buyFragment(Page page) {
		return (Fragment_Buy) page.getSupportFragmentManager().findFragmentById(R.id.buy_root_frame);
	}

	@Test
	public void myTagsShowTheirMatches() throws Exception {
		tag("Dave1", "lamp");
		backend.addProduct("Erin", "Desk lamp", 20, "furniture", "lamp");
		backend.addProduct("Erin", "Floor lamp", 35, "furniture", "lamp");
		View row = list(openPage()).getChildAt(1);
		assertEquals("lamp", text(row, R.id.tv_tag1_listview_buy_inflate));
		assertEquals("2 Items", text(row, R.id.noItemsFound));
	}

	@Test
	public void aRecycledRowShowsItsOwnTags() throws Exception {
		tag("Dave1", "lamp");
		post("user_tags_insertion.php", "nickname", "Dave", "tag_id", "Dave2", "tag1", "desk", "tag2", "brass",
				"similarity", "100", "search_whole_country", "0", "location_search", "0");
		BuyListAdapter adapter = buyFragment(openPage()).tagAdapter;
		View row = adapter.getView(1, null, null);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_tag2_listview_buy_inflate).getVisibility());
		row = adapter.getView(0, row, null);
		assertEquals("brass", text(row, R.id.tv_tag2_listview_buy_inflate));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_tag2_listview_buy_inflate).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_tag2).getVisibility());
	}

	@Test
	public void pullToRefreshShowsNewTags() throws Exception {
		tag("Dave1", "lamp");
		Page page = openPage();
		tag("Dave2", "chair");
		list(page).getChildAt(0).performClick();
		assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
		AppTestSupport.waitFor(() -> list(page).getAdapter().getCount() == 4);
		assertEquals("chair", text(list(page).getChildAt(1), R.id.tv_tag1_listview_buy_inflate));
	}

	@Test
	public void loadMoreEndsWithNothingNew() throws Exception {
		tag("Dave1", "lamp");
		Page page = openPage();
		View footerProgress = page.findViewById(com.melvinor.ids.ViewIds.load_more_progressBar);
		list(page).onScroll(list(page), 1, 2, 3);
		assertEquals(View.VISIBLE, footerProgress.getVisibility());
		AppTestSupport.waitFor(() -> footerProgress.getVisibility() == View.GONE);
		assertEquals(3, list(page).getAdapter().getCount());
	}

	@Test
	public void aTagsMatchesOpenInTheGridAndAnItemOpensItsPage() throws Exception {
		tag("Dave1", "lamp");
		Store.Product lamp = backend.addProduct("Erin", "Desk lamp", 20, "furniture", "lamp");
		lamp.timestamp = "2014-03-05 10:00:00";
		userpage main = Robolectric.buildActivity(userpage.class).setup().get();
		PullAndLoadListView list = (PullAndLoadListView) main.findViewById(R.id.buy_listview);
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
		assertTrue(backend.store().tag("Dave1").updated);
		list.performItemClick(list.getChildAt(1), 1, 1);
		AppTestSupport.waitFor(() -> main.findViewById(R.id.staggeredGridView) != null);
		StaggeredGridView grid = (StaggeredGridView) main.findViewById(R.id.staggeredGridView);
		AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		assertEquals("lamp", text(main.getWindow().getDecorView(), R.id.tv_tag1_buy_result_view));
		assertFalse(backend.store().tag("Dave1").updated);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(lamp.productId, open.getStringExtra("product_id"));
		view_product product = Robolectric.buildActivity(view_product.class, open).setup().get();
		assertEquals("Desk lamp", text(product.getWindow().getDecorView(), R.id.vp_product_name));
		assertEquals("$ 20", text(product.getWindow().getDecorView(), R.id.vp_price));
		assertEquals("2014-03-05", text(product.getWindow().getDecorView(), R.id.vp_timestamp));
	}

	@Test
	public void backFromTheGrid() throws Exception {
		tag("Dave1", "lamp");
		Page page = openPage();
		list(page).performItemClick(list(page).getChildAt(1), 1, 1);
		AppTestSupport.waitFor(() -> page.findViewById(R.id.imgbtn_back) != null);
		page.findViewById(R.id.imgbtn_back).performClick();
		AppTestSupport.waitFor(() -> buyFragment(page) != null && page.findViewById(R.id.buy_listview) != null);
		assertFalse(LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent("refresh_buy_result_listview")));
	}

	@Test
	public void createsATagWithMapLocationAndRadius() throws Exception {
		Page page = page(R.id.buy_root_frame, Fragment_Buy.class);
		page.findViewById(R.id.img_add_buy).performClick();
		buy_insert_tags form = Robolectric.buildActivity(buy_insert_tags.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		form.findViewById(R.id.btn_int_add2).performClick();
		assertEquals("Please enter tags!", form.tag1Edit.getHint().toString());
		form.tag1Edit.setText("desk lamp!");
		form.tag2Edit.setText("x");
		form.similaritySeekBar.setProgress(60);
		form.findViewById(R.id.btn_int_location2).performClick();
		((CheckBox) form.findViewById(R.id.chkbx_limit_search_location_buy_insert_tag)).setChecked(true);
		form.radiusEdit.setText("500");
		form.map.click(new LatLng(22.28, 114.15));
		form.findViewById(R.id.btn_int_add2).performClick();
		assertEquals("Please input more than 1 letter", form.tag2Edit.getHint().toString());
		AppTestSupport.waitFor(form::isFinishing);
		Store.BuyTag t = backend.tags().get(0);
		assertEquals("desklamp", t.tag1);
		assertEquals("", t.tag2);
		assertEquals(60, t.similarity);
		assertEquals(1, t.locationSearch);
		assertEquals(1, t.searchDistance);
		assertEquals("22.28", t.place.get("lat"));
		assertEquals("114.15", t.place.get("lng"));
	}

	@Test
	public void cancelClosesTheNewTagForm() throws Exception {
		buy_insert_tags form = Robolectric.buildActivity(buy_insert_tags.class).setup().get();
		form.findViewById(R.id.btn_int_cancel2).performClick();
		assertTrue(form.isFinishing());
	}

	/** The edit screen of Dave1, opened from its match grid. */
	buy_update_tags openEditor() throws Exception {
		Page page = openPage();
		list(page).performItemClick(list(page).getChildAt(1), 1, 1);
		AppTestSupport.waitFor(() -> page.findViewById(R.id.btn_edit_buy_result_view) != null);
		page.findViewById(R.id.btn_edit_buy_result_view).performClick();
		return Robolectric.buildActivity(buy_update_tags.class, shadowOf(page).getNextStartedActivity()).setup().get();
	}

	@Test
	public void editsATag() throws Exception {
		tag("Dave1", "lamp");
		buy_update_tags form = openEditor();
		assertEquals("lamp", form.tag1Edit.getText().toString());
		form.tag2Edit.setText("brass");
		form.findViewById(R.id.btn_iut_update).performClick();
		AppTestSupport.waitFor(form::isFinishing);
		assertEquals("Update successful!", ShadowToast.getTextOfLatestToast());
		assertEquals("brass", backend.store().tag("Dave1").tag2);
	}

	@Test
	public void deletesATag() throws Exception {
		tag("Dave1", "lamp");
		buy_update_tags form = openEditor();
		form.findViewById(R.id.btn_iut_delete).performClick();
		AppTestSupport.waitFor(form::isFinishing);
		assertTrue(backend.tags().isEmpty());
	}

	@Test
	public void deletesSeveralSelectedTags() throws Exception {
		tag("Dave1", "lamp");
		tag("Dave2", "chair");
		tag("Dave3", "desk");
		Page page = openPage();
		list(page).getOnItemLongClickListener().onItemLongClick(list(page), list(page).getChildAt(1), 1, 1);
		list(page).getOnItemLongClickListener().onItemLongClick(list(page), list(page).getChildAt(2), 2, 2);
		assertEquals("2 selected", buyFragment(page).actionMode.getTitle().toString());
		buyFragment(page).actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
		AppTestSupport.waitFor(() -> backend.tags().size() == 1);
		assertEquals("Dave1", backend.tags().get(0).tagId);
	}

	@Test
	public void newMatchesPushedReloadTheWantedPage() throws Exception {
		tag("Dave1", "lamp");
		backend.user("Dave").gcmRegId = "reg-dave";
		userpage main = Robolectric.buildActivity(userpage.class).setup().get();
		AppTestSupport.waitFor(() -> main.findViewById(R.id.noItemsFound) != null);
		assertEquals("0 Item", ((TextView) main.findViewById(R.id.noItemsFound)).getText().toString());
		// Erin posts a desk lamp from the app
		AppTestSupport.loginAs(main, "Erin", "erin@mail.example");
		sell_add_new_item form = Robolectric.buildActivity(sell_add_new_item.class).setup().get();
		SellingTest.pickPicture(form);
		form.productNameField.setText("Desk lamp");
		form.priceRangeField.setText("20");
		form.priceLimitField.setText("15");
		form.descriptionField.setText("Brass");
		form.tag1Field.setText("lamp");
		form.findViewById(R.id.rb_furniture).performClick();
		form.findViewById(R.id.btn_submit_sell_add_new_item).performClick();
		AppTestSupport.waitFor(() -> !backend.pushesFor("reg-dave").isEmpty());
		AppTestSupport.loginAs(main, "Dave", "dave@mail.example");
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = main.getComponentName();
		shadowOf((android.app.ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(java.util.Collections.singletonList(task));
		assertEquals("Tag found new items!", AppTestSupport.push(backend.pushesFor("reg-dave").get(0)));
		AppTestSupport.waitFor(() -> main.findViewById(R.id.noItemsFound) != null
				&& "1 Item".equals(((TextView) main.findViewById(R.id.noItemsFound)).getText().toString()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.imgv_new_listview_buy_inflate).getVisibility());
	}

	@Test
	public void selectionEndsWhenThePageChanges() throws Exception {
		tag("Dave1", "lamp");
		Page page = openPage();
		list(page).getOnItemLongClickListener().onItemLongClick(list(page), list(page).getChildAt(1), 1, 1);
		assertTrue(buyFragment(page).actionMode != null);
		LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent("clear_actionmode"));
		AppTestSupport.waitFor(() -> buyFragment(page).actionMode == null);
		assertTrue(buyFragment(page).selectedItems.isEmpty());
	}
}
