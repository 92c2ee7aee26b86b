package com.veltevan.tag;

import static com.veltevan.tag.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

/** Selling: my postings, post / edit / delete / mark sold, offers received, full-screen pictures. */
@RunWith(RobolectricTestRunner.class)
public class SellingTest {

	private Backend backend;
	private Store.Product book, lamp;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		backend.addUser("Alice", "85291234567", "alice123", "alice@example.com");
		backend.addUser("Bob", "85298765432", "bob12345", "bob@example.com").picpath = "bob.png";
		book = backend.addProduct("Alice", "Java book", 40, "books", "java", "book");
		lamp = backend.addProduct("Alice", "Desk lamp", 120, "furniture", "lamp");
		lamp.image = "lamp.png";
		backend.putUpload("lamp.png", Backend.makePng(16, 16, 0xffd24d, "L"));
		lamp.description = "Bright";
		lamp.place.put("lat", "22.285500");
		lamp.place.put("lng", "114.157700");
		lamp.place.put("addLine", "Central");
		lamp.place.put("country_name", "Hong Kong");
		backend.addProduct("Bob", "Bike", 900, "others", "bike");
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Alice", "alice@example.com");
	}

	// ------------------------------------------------------------------ helpers

	/** The Sell tab: userpage's SELLING page (2), where Page_root_fragment puts Fragment_Sell. */
	private Fragment_Sell openSellTab() throws Exception {
		userpage main = Robolectric.buildActivity(userpage.class).setup().get();
		main.pager.setCurrentItem(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Fragment_Sell fragment = (Fragment_Sell) main.getSupportFragmentManager().findFragmentById(R.id.sell_root_frame);
		waitFor(() -> fragment.listView != null && fragment.listView.getAdapter() != null
				&& fragment.progressBar.getVisibility() == View.GONE);
		return fragment;
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		if (view instanceof TextView && view.isShown()) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	static void layout(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
	}

	/** The row of the list (or grid) that shows the text. */
	private static View row(ViewGroup list, String text) {
		layout(list.getRootView());
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text + " in " + texts(list));
	}

	/** Taps a row of the Sell list and opens the edit screen it starts. */
	private edit_product_sell openEditScreen(Fragment_Sell fragment, String name) {
		ListView list = fragment.listView;
		View row = row(list, name);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
		assertEquals(edit_product_sell.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(edit_product_sell.class, intent).setup().get();
	}

	private static Store.Offer addOffer(Backend backend, Store.Product p, String buyer, String price) {
		Store.Offer o = new Store.Offer();
		o.productId = p.productId;
		o.buyer = buyer;
		o.price = price;
		synchronized (backend.store()) {
			backend.store().offers.add(o);
		}
		return o;
	}

	/** Runs the tap while another thread keeps the backend stand-in busy for a second. */
	private void whileBackendBusy(Runnable tap) throws InterruptedException {
		CountDownLatch held = new CountDownLatch(1);
		new Thread(() -> {
			synchronized (backend.store()) {
				held.countDown();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
		}).start();
		held.await();
		tap.run();
	}

	/** Backs out of the accept dialog that the button opens, then accepts in a second one while the backend is busy. */
	private void acceptAfterBackingOut(TextView confirm) throws InterruptedException {
		confirm.performClick();
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		whileBackendBusy(() -> {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
		});
		assertEquals("Confirm", confirm.getText().toString());
		waitFor(() -> "Sold".equals(confirm.getText().toString()));
	}

	/** Picture 1 of the new-item form, chosen from the library. */
	static void pickPicture(sell_add_new_item form) throws Exception {
		form.productImage0.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
	}

	private static File picture() throws Exception {
		File file = File.createTempFile("pick", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(Backend.makePng(8, 8, 0x3366cc, "P"));
		}
		return file;
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void sellTabListsMyPostingsAndRefreshes() throws Exception {
		Fragment_Sell fragment = openSellTab();
		List<String> shown = texts(fragment.listView);
		assertTrue(shown.containsAll(Arrays.asList("Java book", "$40", "Desk lamp", "$120", "Central , Hong Kong",
				"Location unavailable", "Tap to refresh...")));
		assertFalse(shown.contains("Bike"));

		// Pull to refresh (a tap on the list's header) shows a new posting and resets the header
		backend.addProduct("Alice", "Chess set", 60, "others", "chess");
		fragment.listView.findViewById(com.melvinor.ids.ViewIds.pull_to_refresh_header).performClick();
		waitFor(() -> texts(fragment.listView).contains("Chess set"));
		assertTrue(texts(fragment.listView).contains("Tap to refresh..."));

		// another screen's "refresh_sell_listview" broadcast reloads the list too
		backend.addProduct("Alice", "Kettle", 80, "others", "kettle");
		LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(new Intent("refresh_sell_listview"));
		waitFor(() -> texts(fragment.listView).contains("Kettle"));
	}

	@Test
	public void emptyPostingsShowTheEmptyMessage() throws Exception {
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Carol", "carol@example.com");
		Fragment_Sell fragment = openSellTab();
		assertEquals(View.VISIBLE, fragment.layout.getVisibility());
		assertTrue(texts(fragment.getView()).contains("You have no items for sale yet.\nTap + to post one."));
	}

	@Test
	@Config(shadows = PlaceGeocoder.class)
	public void postNewItemWithPictureAndLocation() throws Exception {
		sell_add_new_item form = Robolectric.buildActivity(sell_add_new_item.class).setup().get();
		form.findViewById(R.id.btn_submit_sell_add_new_item).performClick();
		assertEquals("Please enter a name!", form.productNameField.getHint().toString());
		assertEquals("Please enter price in HKD!", form.priceRangeField.getHint().toString());
		assertEquals("Please enter a price limit!", form.priceLimitField.getHint().toString());
		assertEquals("Please describe your item!", form.descriptionField.getHint().toString());
		assertEquals("Please enter a tag!", form.tag1Field.getHint().toString());
		assertEquals("Please insert at least one image!", ShadowToast.getTextOfLatestToast());

		// picture 1 from the library
		pickPicture(form);
		assertNotNull(form.uploadName0);

		form.productNameField.setText("Rice cooker");
		form.priceRangeField.setText("150");
		form.priceLimitField.setText("120");
		form.descriptionField.setText("Almost new");
		form.tag1Field.setText("cooker");
		form.tag2Field.setText("kitchen");
		form.findViewById(R.id.rb_furniture).performClick();

		// a tap on the map picks the place
		form.addLocationButton.performClick();
		form.googleMap.click(new LatLng(22.28, 114.16));
		assertEquals("Street 22,114\n", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.btn_submit_sell_add_new_item).performClick();
		waitFor(() -> form.isFinishing() && backend.upload(form.uploadName0) != null);
		assertTrue(ShadowToast.showedToast("Your new item has been added!"));
		Store.Product p = backend.products().get(backend.products().size() - 1);
		assertEquals(Arrays.asList("Alice", "Rice cooker", "150", "120", "furniture", "cooker", form.uploadName0, "UT", "Street 22,114"),
				Arrays.asList(p.seller, p.productName, p.priceRange, p.belowPrice, p.category, p.tag1, p.image,
						p.place.get("country_code"), p.place.get("addLine")));

		// Cancel on a new form, with no field touched, closes it
		sell_add_new_item cancelled = Robolectric.buildActivity(sell_add_new_item.class).setup().get();
		cancelled.findViewById(R.id.btn_cancel_sell_add_new_item).performClick();
		assertTrue(cancelled.isFinishing());
	}

	@Test
	@Config(shadows = PlaceGeocoder.class)
	public void editItemFromTheList() throws Exception {
		Fragment_Sell fragment = openSellTab();
		edit_product_sell edit = openEditScreen(fragment, "Desk lamp");
		assertEquals("120", edit.priceInput.getText().toString());
		assertEquals(R.id.rb_furniture, edit.categoryGroup.getCheckedRadioButtonId());

		edit.nameInput.setText("Reading lamp");
		edit.priceInput.setText("100");
		edit.findViewById(R.id.rb_books).performClick();
		edit.findViewById(R.id.rb_furniture).performClick();
		edit.locationIcon.performClick();
		edit.map.click(new LatLng(22.3, 114.17));
		edit.findViewById(R.id.btn_update_edit_product_sell).performClick();
		waitFor(edit::isFinishing);
		assertTrue(ShadowToast.showedToast("Update successful!"));
		assertEquals(Arrays.asList("Reading lamp", "100", "furniture", "lamp.png", "22.300000", "Street 22,114"),
				Arrays.asList(lamp.productName, lamp.priceRange, lamp.category, lamp.image, lamp.place.get("lat"),
						lamp.place.get("addLine")));
		waitFor(() -> texts(fragment.listView).contains("Reading lamp"));
	}

	@Test
	public void deleteItemFromItsEditScreenAndMarkAnotherSold() throws Exception {
		Fragment_Sell fragment = openSellTab();
		edit_product_sell edit = openEditScreen(fragment, "Desk lamp");
		edit.findViewById(R.id.btn_delete_edit_product_sell).performClick();
		waitFor(edit::isFinishing);
		assertTrue(ShadowToast.showedToast("Deletion successful!"));
		assertTrue(lamp.deleted);
		waitFor(() -> !texts(fragment.listView).contains("Desk lamp"));

		// Mark as sold
		edit_product_sell sold = openEditScreen(fragment, "Java book");
		sold.soldButton.performClick();
		waitFor(sold::isFinishing);
		assertTrue(book.sold);
	}

	@Test
	public void itemGoneFromTheServerIsRefusedWithAMessage() throws Exception {
		Fragment_Sell fragment = openSellTab();
		edit_product_sell edit = openEditScreen(fragment, "Desk lamp");
		lamp.deleted = true;
		edit.findViewById(R.id.btn_update_edit_product_sell).performClick();
		waitFor(() -> ShadowToast.showedToast("Error updating!"));
		edit.findViewById(R.id.btn_delete_edit_product_sell).performClick();
		waitFor(() -> ShadowToast.showedToast("Error deleting!"));
		assertFalse(edit.isFinishing());
		// Cancel, with no view focused, closes the screen
		edit.getWindow().getDecorView().clearFocus();
		edit.findViewById(R.id.btn_cancel_edit_product_sell).performClick();
		assertTrue(edit.getCurrentFocus() == null && edit.isFinishing());

		edit_product_sell sold = openEditScreen(fragment, "Java book");
		synchronized (backend.store()) {
			backend.store().products.remove(book);
		}
		sold.soldButton.performClick();
		waitFor(() -> ShadowToast.showedToast("Error... Please try again!"));
		assertTrue(sold.soldButton.isEnabled());
		assertFalse(sold.isFinishing());
	}

	@Test
	public void deleteSeveralItemsFromTheList() throws Exception {
		Fragment_Sell fragment = openSellTab();
		ListView list = fragment.listView;
		for (String name : new String[] {"Java book", "Desk lamp"}) {
			View row = row(list, name);
			int position = list.getPositionForView(row);
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		}
		assertEquals("2 selected", fragment.actionMode.getTitle().toString());
		new ActionModeCallback2(fragment).onActionItemClicked(fragment.actionMode,
				fragment.actionMode.getMenu().findItem(R.id.menu_delete));
		waitFor(() -> book.deleted && lamp.deleted);
		waitFor(() -> fragment.layout.getVisibility() == View.VISIBLE);
	}

	@Test
	public void offersOnOneItemAcceptAndChatWithTheBidder() throws Exception {
		addOffer(backend, lamp, "Bob", "110");
		addOffer(backend, lamp, "Zed", "90").confirmed = true;
		backend.user("Bob").gcmRegId = "reg-bob";
		Fragment_Sell fragment = openSellTab();
		edit_product_sell edit = openEditScreen(fragment, "Desk lamp");
		edit.findViewById(R.id.btn_view_offers_edit_product_sell).performClick();
		Intent offersIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
		view_offers offers = Robolectric.buildActivity(view_offers.class, offersIntent).setup().get();
		waitFor(() -> offers.buysList.getAdapter() != null && offers.buysList.getAdapter().getCount() == 2);
		View row = row(offers.buysList, "Bob offered: ");
		assertTrue(texts(row).containsAll(Arrays.asList("$ 110", " Just now! ")));
		// Zed's sold row, reused for Bob's open offer, can accept it
		AbsListView list = offers.buysList;
		View reused = list.getAdapter().getView(list.getPositionForView(row),
				list.getAdapter().getView(list.getPositionForView(row(list, "Zed offered: ")), null, list), list);
		assertEquals("Confirm", ((TextView) reused.findViewById(R.id.btn_confirm_voi)).getText().toString());
		assertTrue(reused.findViewById(R.id.btn_confirm_voi).isEnabled());

		// refresh clears the "new offer" highlight on the server
		shadowOf(offers).clickMenuItem(R.id.actionbarRefresh);
		waitFor(() -> !backend.offers().get(0).sellerUpdated);

		// Accept
		acceptAfterBackingOut(row.findViewById(R.id.btn_confirm_voi));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Accept Bob's  offer of $110 for Desk lamp."));
		assertTrue(backend.offers().get(0).confirmed);
		assertEquals("Alice accepted your offer of $110 for Desk lamp", AppTestSupport.push(backend.pushesFor("reg-bob").get(0)));

		// Chat with the bidder; the request goes back through the edit screen to the Sell tab and on to the chat page
		row.findViewById(R.id.btn_chat_voi).performClick();
		waitFor(offers::isFinishing);
		shadowOf(edit).receiveResult(offersIntent, shadowOf(offers).getResultCode(), shadowOf(offers).getResultIntent());
		assertTrue(edit.isFinishing());
		userpage main = (userpage) fragment.getActivity();
		shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.getSupportFragmentManager().executePendingTransactions();
		assertEquals(3, main.pager.getCurrentItem());
		Fragment_Chat chat = (Fragment_Chat) main.getSupportFragmentManager().findFragmentById(R.id.chat_root_frame);
		assertEquals("Bob,bob.png", chat.getArguments().getString("id") + "," + chat.getArguments().getString("picpath"));
	}

	@Test
	public void allOffersReceivedRejectOne() throws Exception {
		addOffer(backend, lamp, "Bob", "110");
		addOffer(backend, book, "Bob", "35").confirmed = true;
		addOffer(backend, book, "Zed", "30");
		view_all_offers offers = Robolectric.buildActivity(view_all_offers.class).setup().get();
		waitFor(() -> offers.offersList.getAdapter() != null && offers.offersList.getAdapter().getCount() == 3);
		// a chat with a bidder the server doesn't know keeps the screen open (checked once the next task has run)
		row(offers.offersList, "Zed offered: ").findViewById(R.id.btn_chat_voi).performClick();
		View row = row(offers.offersList, "$ 35");
		assertTrue(texts(row).containsAll(Arrays.asList("Bob offered: ", "Java book", " Just now! ", "Sold")));
		TextView delete = row.findViewById(R.id.tv_delete_voi);
		whileBackendBusy(delete::performClick);
		assertEquals("delete", delete.getText().toString());
		waitFor(() -> "Deleted".equals(delete.getText().toString()));
		Store.Offer rejected = backend.offers().stream().filter(o -> o.buyer.equals("Bob") && o.productId.equals(book.productId)).findFirst().get();
		assertTrue(rejected.sellerDeleted);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(offers.isFinishing());

		acceptAfterBackingOut(row(offers.offersList, "$ 110").findViewById(R.id.btn_confirm_voi));
		// the sold and rejected row, reused for Zed's open offer, can accept and reject it
		offers.offersList.getAdapter().getView(offers.offersList.getPositionForView(row(offers.offersList, "Zed offered: ")), row, offers.offersList);
		assertTrue(texts(row).containsAll(Arrays.asList("Zed offered: ", "Confirm", "delete")));
		assertTrue(row.findViewById(R.id.btn_confirm_voi).isEnabled() && delete.isEnabled());
	}

	/** The width of the picture on a page of the pager (pages lie side by side around the current one). */
	static int width(ExtendedViewPager pager, int page) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == (page - pager.getCurrentItem()) * pager.getWidth()) {
				return ((ProductImageHolder) child).getDrawable().getIntrinsicWidth();
			}
		}
		return -1;
	}

	@Test
	public void picturesFullScreen() throws Exception {
		backend.putUpload("a.png", Backend.makePng(40, 30, 0xff0000, "A"));
		backend.putUpload("c.png", Backend.makePng(60, 30, 0x00ff00, "C"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), fullscreen_image_view.class)
				.putExtra("no_of_images", 2).putExtra("image", 1).putExtra("image2", 1)
				.putExtra("imageName", "a.png").putExtra("imagename2", "c.png").putExtra("page", 1);
		fullscreen_image_view screen = Robolectric.buildActivity(fullscreen_image_view.class, intent).setup().get();
		ExtendedViewPager pager = (ExtendedViewPager) screen.findViewById(R.id.view_pager);
		layout(pager.getRootView());
		assertEquals(1, pager.getCurrentItem());
		// each page shows its own picture (a.png is 40 wide, c.png 60; Ion loads a page when it is drawn)
		waitFor(() -> {
			layout(pager.getRootView());
			pager.getRootView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
			return pager.getChildCount() == 2 && width(pager, 0) == 40 && width(pager, 1) == 60;
		});
	}
}
