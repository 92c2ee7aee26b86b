package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

/** My offers (user_offers), opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class MyOffersTest {

	Backend backend;
	Store.Product lamp, table, vase;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		backend.addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		backend.addUser("Erin", "85290002222", "secret34", "erin@mail.example");
		backend.addUser("Finn", "85290003333", "secret56", "finn@mail.example");
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Dave", "dave@mail.example");
		lamp = backend.addProduct("Erin", "Desk lamp", 40, "furniture", "lamp");
		table = backend.addProduct("Erin", "Table", 90, "furniture", "table");
		vase = backend.addProduct("Erin", "Vase", 15, "others", "vase");
		offer("Dave", lamp, "25");
		offer("Dave", table, "80");
		offer("Dave", vase, "10");
		offer("Finn", vase, "14");
		WantedTagsTest.post("product_confirm.php", "buyer_nn", "Dave", "nickname", "Erin", "product_id",
				table.productId, "buyer_timestamp", "", "offered_price", "80");
		WantedTagsTest.post("product_confirm.php", "buyer_nn", "Finn", "nickname", "Erin", "product_id",
				vase.productId, "buyer_timestamp", "", "offered_price", "14");
	}

	static void offer(String buyer, Store.Product p, String price) throws Exception {
		WantedTagsTest.post("product_buy_insert.php", "buyer_nn", buyer, "price", price, "deleted", "0",
				"product_id", p.productId);
	}

	user_offers open() throws Exception {
		user_offers offers = Robolectric.buildActivity(user_offers.class).setup().get();
		AppTestSupport.waitFor(() -> offers.gridView.getAdapter() != null);
		return offers;
	}

	/** The row of one item, as the grid shows it. */
	static View row(user_offers offers, String name) {
		for (int i = 0; i < offers.gridView.getAdapter().getCount(); i++) {
			View v = offers.gridView.getAdapter().getView(i, null, offers.gridView);
			if (name.equals(text(v, R.id.tv_product_name_uoi))) {
				return v;
			}
		}
		return null;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	Store.Offer stored(Store.Product p) {
		return backend.offers().stream().filter(o -> o.productId.equals(p.productId) && o.buyer.equals("Dave"))
				.findFirst().get();
	}

	@Test
	public void listsMyOffers() throws Exception {
		user_offers offers = open();
		assertEquals(3, offers.gridView.getAdapter().getCount());
		assertEquals("$ 25", text(row(offers, "Desk lamp"), R.id.tv_price_uoi));
		assertEquals(" Just now! ", text(row(offers, "Desk lamp"), R.id.tv_date_uoi));
		View accepted = row(offers, "Table");
		assertEquals("Seller accepted your offer", text(accepted, R.id.lbl_price_usd));
		assertEquals("Feedback", text(accepted, R.id.btn_price_submit));
		assertEquals("This item has been sold", text(row(offers, "Vase"), R.id.lbl_price_usd));
		View recycled = row(offers, "Vase");
		for (int i = 0; !"Desk lamp".equals(text(recycled, R.id.tv_product_name_uoi)); i++) {
			offers.gridView.getAdapter().getView(i, recycled, offers.gridView);
		}
		assertEquals("$", text(recycled, R.id.lbl_price_usd));
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.et_buy_price).getVisibility());
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.btn_price_submit).getVisibility());
	}

	@Test
	public void refreshShowsANewOffer() throws Exception {
		user_offers offers = open();
		offer("Dave", backend.addProduct("Erin", "Chair", 30, "furniture", "chair"), "20");
		shadowOf(offers).clickMenuItem(R.id.actionbarRefresh);
		AppTestSupport.waitFor(() -> offers.gridView.getAdapter().getCount() == 4);
		assertEquals("$ 20", text(row(offers, "Chair"), R.id.tv_price_uoi));
	}

	@Test
	public void raisesAnOfferOnlyAboveTheOldPrice() throws Exception {
		View lampRow = row(open(), "Desk lamp");
		EditText price = (EditText) lampRow.findViewById(R.id.et_buy_price);
		Button submit = (Button) lampRow.findViewById(R.id.btn_price_submit);
		price.setText("20");
		submit.performClick();
		assertEquals("", price.getText().toString());
		assertEquals("Please offer a higher price", price.getHint().toString());
		price.setText("25.5");
		submit.performClick();
		assertEquals("", price.getText().toString());
		assertTrue(submit.isEnabled());
		price.setText("30");
		submit.performClick();
		AppTestSupport.waitFor(() -> "Updated!".equals(submit.getText().toString()));
		assertEquals("30", stored(lamp).price);
	}

	@Test
	public void withdrawsAnOffer() throws Exception {
		user_offers offers = open();
		row(offers, "Desk lamp").findViewById(R.id.btn_delete_uoi).performClick();
		AppTestSupport.waitFor(() -> offers.gridView.getAdapter().getCount() == 2);
		assertTrue(stored(lamp).buyerDeleted);
	}

	@Test
	public void ratesAndCommentsOnTheSeller() throws Exception {
		user_offers offers = open();
		row(offers, "Table").findViewById(R.id.btn_price_submit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(9);
		((EditText) dialog.findViewById(R.id.et_feedback)).setText("smooth deal");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> !backend.feedback().isEmpty());
		Store.Feedback f = backend.feedback().get(0);
		assertEquals("Erin", f.seller);
		assertEquals(3, f.rate);
		assertEquals("smooth deal", f.comment);
		assertEquals(View.GONE, row(offers, "Table").findViewById(R.id.btn_price_submit).getVisibility());
	}

	@Test
	public void withTheServerDownRatingAndChatSaySo() throws Exception {
		user_offers offers = open();
		backend.stop();
		row(offers, "Table").findViewById(R.id.btn_price_submit).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> "Error saving feedback!".equals(ShadowToast.getTextOfLatestToast()));
		row(offers, "Desk lamp").findViewById(R.id.tv_chat_user_offer_inflate).performClick();
		AppTestSupport.waitFor(() -> "Error, try again!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(offers.isFinishing());
	}

	@Test
	public void chatWithTheSellerReturnsToTheMainScreen() throws Exception {
		user_offers offers = open();
		row(offers, "Desk lamp").findViewById(R.id.tv_chat_user_offer_inflate).performClick();
		AppTestSupport.waitFor(offers::isFinishing);
		Intent result = shadowOf(offers).getResultIntent();
		assertEquals(2, shadowOf(offers).getResultCode());
		assertEquals("3", result.getStringExtra("value"));
		assertEquals("Erin", result.getStringExtra("nickname"));
	}
}
