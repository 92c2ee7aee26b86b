package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

/** The product page (view_product) as a buyer sees it. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

	Backend backend;
	Store.Product lamp;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		backend.addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		backend.addUser("Erin", "85290002222", "secret34", "erin@mail.example");
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Dave", "dave@mail.example");
		lamp = backend.addProduct("Erin", "Desk lamp", 40, "furniture", "lamp");
		lamp.description = "Brass desk lamp";
		lamp.image = "lamp.png";
	}

	/** The extras a grid cell sends with "frag_view_product" (ProductItemClickListener2). */
	static Intent productIntent(Store.Product p) {
		String[] e = { "product_id", p.productId, "product_name", p.productName, "priceRange", "$ " + p.priceRange,
				"description", p.description, "imageName", p.image, "imagename1", "", "imagename2", "",
				"imagename3", "", "faved", "0", "lat", "22.28", "lng", "114.15", "addLine", "Queens Road",
				"country_name", "Hong Kong", "timestamp", p.timestamp, "tag1", p.tag1, "tag2", "", "tag3", "" };
		Intent i = new Intent(RuntimeEnvironment.getApplication(), view_product.class);
		for (int k = 0; k < e.length; k += 2) {
			i.putExtra(e[k], e[k + 1]);
		}
		return i;
	}

	view_product open() throws Exception {
		view_product page = Robolectric.buildActivity(view_product.class, productIntent(lamp)).setup().get();
		AppTestSupport.waitFor(() -> page.submitPriceButton != null || page.priceUsdLabel != null);
		return page;
	}

	/** Opens the lamp's page as a user does: a tap on its cell in the main screen's feed. */
	view_product openFromTheFeed() throws Exception {
		userpage main = Robolectric.buildActivity(userpage.class).setup().get();
		AppTestSupport.waitFor(() -> main.findViewById(R.id.staggeredGridView_feeds) != null
				&& BrowseTest.shown((AbsListView) main.findViewById(R.id.staggeredGridView_feeds)).contains(lamp.productName));
		AbsListView grid = (AbsListView) main.findViewById(R.id.staggeredGridView_feeds);
		int n = BrowseTest.shown(grid).indexOf(lamp.productName);
		grid.performItemClick(grid.getAdapter().getView(n, null, grid), n, n);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		view_product page = Robolectric.buildActivity(view_product.class, shadowOf(main).getNextStartedActivity()).setup().get();
		AppTestSupport.waitFor(() -> page.submitPriceButton != null || page.priceUsdLabel != null);
		return page;
	}

	Store.Offer offer() {
		return backend.offers().stream().filter(o -> o.productId.equals(lamp.productId)).findFirst().orElse(null);
	}

	@Test
	public void showsTheItemAndMakesAFirstOffer() throws Exception {
		view_product page = open();
		assertEquals("Desk lamp", ((TextView) page.findViewById(R.id.vp_product_name)).getText().toString());
		assertEquals("$ 40", ((TextView) page.findViewById(R.id.vp_price)).getText().toString());
		assertEquals("Hong Kong", ((TextView) page.findViewById(R.id.vp_location)).getText().toString());
		((EditText) page.findViewById(R.id.et_buy_price)).setText("30");
		page.findViewById(R.id.btn_price_submit).performClick();
		AppTestSupport.waitFor(() -> offer() != null);
		AppTestSupport.waitFor(() -> "Submitted!".equals(page.submitPriceButton.getText().toString()));
		assertEquals("30", offer().price);
	}

	@Test
	public void raisesAPendingOfferOnlyAboveTheOldPrice() throws Exception {
		MyOffersTest.offer("Dave", lamp, "25");
		backend.user("Erin").gcmRegId = "reg-erin";
		view_product page = open();
		AppTestSupport.waitFor(() -> page.priceOfferedPbView != null
				&& page.priceOfferedPbView.getText().toString().contains("25"));
		page.buyPriceEdit.setText("20");
		page.submitPriceButton.performClick();
		assertEquals("", page.buyPriceEdit.getText().toString());
		assertEquals("Please offer a higher price", page.buyPriceEdit.getHint().toString());
		page.buyPriceEdit.setText("3000000000");
		page.submitPriceButton.performClick();
		assertEquals("Please enter price", page.buyPriceEdit.getHint().toString());
		assertTrue(page.submitPriceButton.isEnabled());
		page.buyPriceEdit.setText("35");
		page.submitPriceButton.performClick();
		AppTestSupport.waitFor(() -> "Updated!".equals(page.submitPriceButton.getText().toString()));
		assertEquals("35", offer().price);
		assertEquals("Dave increased offer to $35 for Desk lamp", AppTestSupport.push(backend.pushesFor("reg-erin").get(0)));
	}

	@Test
	public void offersTheListPrice() throws Exception {
		MyOffersTest.offer("Dave", lamp, "25");
		backend.user("Erin").gcmRegId = "reg-erin";
		view_product page = open();
		Button buyNow = (Button) page.findViewById(R.id.btn_buy_now);
		AppTestSupport.waitFor(buyNow::isEnabled);
		assertEquals("Offer $ 40", buyNow.getText().toString());
		buyNow.performClick();
		AppTestSupport.waitFor(() -> "40".equals(offer().price));
		// a pending offer made again is a raise for the seller, though it goes to the insert endpoint
		assertEquals("Dave increased offer to $40 for Desk lamp", AppTestSupport.push(backend.pushesFor("reg-erin").get(0)));
	}

	@Test
	public void offersTheListPriceAsTheFirstOffer() throws Exception {
		backend.user("Erin").gcmRegId = "reg-erin";
		view_product page = openFromTheFeed();
		Button buyNow = (Button) page.findViewById(R.id.btn_buy_now);
		assertTrue(buyNow.isEnabled());
		buyNow.performClick();
		AppTestSupport.waitFor(() -> offer() != null);
		assertEquals("40", offer().price);
		// the seller's device gets the push; this app has no running task (GcmIntentService.isAppInForeground)
		assertEquals("Dave offered $40 for Desk lamp", AppTestSupport.push(backend.pushesFor("reg-erin").get(0)));
	}

	@Test
	public void aSoldItemTakesNoOffer() throws Exception {
		lamp.sold = true;
		view_product page = open();
		assertEquals("This item has been sold.", page.priceUsdLabel.getText().toString());
		assertTrue(!page.findViewById(R.id.btn_buy_now).isEnabled());
	}

	@Test
	public void favouritesAndUnfavourites() throws Exception {
		view_product page = open();
		page.findViewById(R.id.img_fav_view_product).performClick();
		AppTestSupport.waitFor(() -> "- Favourite".equals(page.favouriteButton.getText().toString()));
		assertEquals(1, backend.favourites().stream().filter(f -> !f.deleted).count());
		page.findViewById(R.id.img_fav_view_product).performClick();
		AppTestSupport.waitFor(() -> "+ Favourite".equals(page.favouriteButton.getText().toString()));
		assertEquals(0, backend.favourites().stream().filter(f -> !f.deleted).count());
	}

	@Test
	public void reportsTheItem() throws Exception {
		view_product page = open();
		page.findViewById(R.id.tv_vp_report_item).performClick();
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> "Reported!".equals(page.reportItemView.getText().toString()));
		assertEquals("Dave", backend.reports().get(0).reporter);
	}

	/** Erin's page as the product page opens it (SellerInfoTask, request 12). */
	Intent sellerIntent(view_product page) throws Exception {
		page.findViewById(R.id.tv_vp_seller_other_items).performClick();
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		return shadowOf(page).getNextStartedActivityForResult().intent;
	}

	@Test
	public void sellersItemsAndRating() throws Exception {
		backend.addProduct("Erin", "Table", 90, "furniture", "table");
		WantedTagsTest.post("feedback.php", "comment", "great", "commented", "1", "rate", "4", "product_id",
				lamp.productId, "nickname", "Carl", "commenter_nickname", "Carl");
		WantedTagsTest.post("feedback.php", "comment", "late", "commented", "1", "rate", "-3", "product_id",
				lamp.productId, "nickname", "Dave", "commenter_nickname", "Dave");
		Intent intent = sellerIntent(open());
		assertEquals(sellers_items.class.getName(), intent.getComponent().getClassName());
		sellers_items seller = Robolectric.buildActivity(sellers_items.class, intent).setup().get();
		AppTestSupport.waitFor(() -> seller.itemGrid.getAdapter() != null && seller.itemGrid.getAdapter().getCount() == 2);
		assertEquals("Erin", seller.nicknameView.getText().toString());
		assertTrue(seller.joinDateView.getText().toString().startsWith("Joined on "));
		assertEquals(4, seller.positiveRatingBar.getProgress());
		assertEquals(3, seller.negativeRatingBar.getProgress());
	}

	@Test
	public void openingOneOfTheSellersItems() throws Exception {
		Store.Product table = backend.addProduct("Erin", "Table", 90, "furniture", "table");
		view_product page = open();
		Intent intent = sellerIntent(page);
		sellers_items seller = Robolectric.buildActivity(sellers_items.class, intent).setup().get();
		AppTestSupport.waitFor(() -> seller.itemGrid.getAdapter() != null && seller.itemGrid.getAdapter().getCount() == 2);
		int pos = "Table".equals(((CompanyRecord) seller.itemGrid.getAdapter().getItem(0)).getProductName()) ? 0 : 1;
		// the table has no picture: a cell that showed the lamp's shows none for it
		android.view.View cell = seller.itemGrid.getAdapter().getView(1 - pos, null, seller.itemGrid);
		seller.itemGrid.getAdapter().getView(pos, cell, seller.itemGrid);
		assertEquals(null, ((android.widget.ImageView) cell.findViewById(R.id.product_image_listview_sell_inflate)).getDrawable());
		seller.itemGrid.performItemClick(seller.itemGrid.getAdapter().getView(pos, null, seller.itemGrid), pos, pos);
		assertEquals(12, shadowOf(seller).getResultCode());
		shadowOf(page).receiveResult(intent, 12, shadowOf(seller).getResultIntent());
		assertTrue(page.isFinishing());
		assertEquals(2, shadowOf(page).getResultCode());
		assertEquals("1", shadowOf(page).getResultIntent().getStringExtra("value"));
		assertEquals(table.productId, shadowOf(page).getResultIntent().getStringExtra("product_id"));
	}

	@Test
	public void commentsOnTheSeller() throws Exception {
		WantedTagsTest.post("feedback.php", "comment", "great seller", "commented", "1", "rate", "4",
				"product_id", lamp.productId, "nickname", "Dave", "commenter_nickname", "Dave");
		sellers_items seller = Robolectric.buildActivity(sellers_items.class, sellerIntent(open())).setup().get();
		seller.findViewById(R.id.tv_view_comments).performClick();
		Intent intent = shadowOf(seller).getNextStartedActivity();
		seller_comments comments = Robolectric.buildActivity(seller_comments.class, intent).setup().get();
		AppTestSupport.waitFor(() -> comments.commentsGrid.getAdapter() != null
				&& comments.commentsGrid.getAdapter().getCount() == 1);
		android.view.View cell = comments.commentsGrid.getAdapter().getView(0, null, comments.commentsGrid);
		assertEquals("great seller", ((TextView) cell.findViewById(R.id.tv_comment_sci)).getText().toString());
		assertEquals("Dave", ((TextView) cell.findViewById(R.id.tv_nn_sci)).getText().toString());
	}

	@Test
	public void picturesFullScreen() throws Exception {
		backend.putUpload("lamp.png", Backend.makePng(40, 30, 0xCC9933, "lamp"));
		view_product page = open();
		// the first thumbnail shows the picture (40 wide)
		android.widget.ImageView thumb = (android.widget.ImageView) page.findViewById(R.id.vp_image1);
		AppTestSupport.waitFor(() -> {
			thumb.getRootView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
			return thumb.getDrawable().getIntrinsicWidth() == 40;
		});
		page.findViewById(R.id.vp_image1).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(fullscreen_image_view.class.getName(), intent.getComponent().getClassName());
		fullscreen_image_view full = Robolectric.buildActivity(fullscreen_image_view.class, intent).setup().get();
		ExtendedViewPager pager = (ExtendedViewPager) full.findViewById(R.id.view_pager);
		SellingTest.layout(pager.getRootView());
		assertEquals(0, pager.getCurrentItem());
		// the item's one picture (lamp.png, 40 wide) is on page 0; Ion loads a page when it is drawn
		AppTestSupport.waitFor(() -> {
			SellingTest.layout(pager.getRootView());
			pager.getRootView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
			return SellingTest.width(pager, 0) == 40;
		});
	}

	/** A favourite tapped on the FAVOURITES page opens that page's product view. */
	view_product_settings_fragment openFromFavourites() throws Exception {
		WantedTagsTest.post("user_fav_insertion.php", "nickname", "Dave", "product_id", lamp.productId, "deleted", "0");
		WantedTagsTest.Page favourites = WantedTagsTest.page(R.id.setting_root_frame, Fragment_Favourites.class);
		android.widget.ListView list = (android.widget.ListView) favourites.findViewById(R.id.staggeredGridView_user_fav);
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = shadowOf(favourites).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(view_product_settings_fragment.class, intent).setup().get();
	}

	@Test
	public void aFavouriteIsUnfavouritedOnTheFavouritesProductView() throws Exception {
		view_product_settings_fragment page = openFromFavourites();
		assertEquals("Desk lamp", ((TextView) page.findViewById(R.id.vp_product_name)).getText().toString());
		assertEquals("- Favourite", page.favouriteButton.getText().toString());
		page.favouriteButton.performClick();
		AppTestSupport.waitFor(() -> "+ Favourite".equals(page.favouriteButton.getText().toString()));
		assertTrue(backend.favourites().get(0).deleted);
	}

	@Test
	public void theFavouritesProductViewChatsWithTheSellerAndGoesBack() throws Exception {
		view_product_settings_fragment page = openFromFavourites();
		page.chatUserButton.performClick();
		AppTestSupport.waitFor(page::isFinishing);
		assertEquals("Erin", shadowOf(page).getResultIntent().getStringExtra("nickname"));
		view_product_settings_fragment again = openFromFavourites();
		again.findViewById(R.id.imgbtn_back_view_product).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void theFavouritesProductViewChatsAgainAfterAFailedLookup() throws Exception {
		view_product_settings_fragment page = openFromFavourites();
		page.ipAddress = "127.0.0.1:1";
		page.chatUserButton.performClick();
		AppTestSupport.waitFor(page.chatUserButton::isEnabled);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error, try again!"));
	}

	/** On the favourites product view: a first offer. */
	@Test
	public void theFavouritesProductViewTakesAnOffer() throws Exception {
		view_product_settings_fragment page = openFromFavourites();
		AppTestSupport.waitFor(() -> page.buyPriceInput != null && page.buyPriceInput.isShown());
		page.buyPriceInput.setText("30");
		page.submitPriceButton.performClick();
		AppTestSupport.waitFor(() -> "Submitted!".equals(page.submitPriceButton.getText().toString()));
		assertEquals("30", offer().price);
	}

	/** On the favourites product view: its seller's other items open the seller's rated page. */
	@Test
	public void theFavouritesProductViewOpensTheSellersRatedItems() throws Exception {
		WantedTagsTest.post("feedback.php", "comment", "great", "commented", "1", "rate", "4", "product_id",
				lamp.productId, "nickname", "Carl", "commenter_nickname", "Carl");
		view_product_settings_fragment page = openFromFavourites();
		page.sellerItemsText.performClick();
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		sellers_items seller = Robolectric.buildActivity(sellers_items.class,
				shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
		AppTestSupport.waitFor(() -> seller.itemGrid.getAdapter() != null && seller.itemGrid.getAdapter().getCount() == 1);
		assertEquals("Erin", seller.nicknameView.getText().toString());
		assertEquals(4, seller.positiveRatingBar.getProgress());
	}

	@Test
	public void aFailedStatusLookupToastsAndStillShowsTheOfferForm() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit()
				.putString("ip_address", "127.0.0.1:1").commit();
		view_product page = open();
		assertEquals("Error, try again!", ShadowToast.getTextOfLatestToast());
		assertTrue(page.submitPriceButton.isShown());
	}

	@Test
	public void backLeavesThePage() throws Exception {
		view_product page = open();
		page.findViewById(R.id.imgbtn_back_view_product).performClick();
		assertTrue(page.isFinishing());
	}
}
