package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;

import java.time.Duration;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

/** The chat screens of userpage (chat page, drawers, conversation) with the service online. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest extends ChatTestBase {
	userpage page;

	/** The phone's address book: Yuri's number. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
			c.addRow(new Object[] {"+852 9222 0000"});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Opens the main screen as after login and starts the chat service it asks for. */
	void open() throws Exception {
		page = Robolectric.buildActivity(userpage.class).setup().get();
		service = Robolectric.buildService(velteVan_service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		waitLong(() -> service.get().isConnectedAndAuthenticated());
	}

	Fragment chatPage() {
		shadowOf(Looper.getMainLooper()).idle();
		return page.getSupportFragmentManager().findFragmentById(R.id.chat_root_frame);
	}

	/** Opens a drawer, running its slide animation frame by frame (Robolectric draws no frames). */
	void openDrawer(ListView drawer) {
		page.drawerLayout.openDrawer(drawer);
		for (int i = 0; i < 60 && !page.drawerLayout.isDrawerOpen(drawer); i++) {
			page.drawerLayout.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Taps the row at position (0 is the drawer's header). */
	void tap(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Empty chat page; the contacts drawer lists Yuri, searches, and opens a chat with him, which the chat page shows next time. */
	@Test
	public void contactsDrawerOpensAChat() throws Exception {
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		open();
		page.pager.setCurrentItem(3);
		assertTrue(chatPage() instanceof chat_is_empty);
		AppTestSupport.waitFor(() -> !backend.user("Xena").phoneContacts.isEmpty());
		openDrawer(page.rightDrawerList);
		AppTestSupport.waitFor(() -> page.rightDrawerList.getAdapter().getCount() == 2);
		search(page.rightDrawerList, R.id.search_contacts, "carol");
		AppTestSupport.waitFor(() -> page.rightDrawerList.getAdapter().getCount() == 1);
		search(page.rightDrawerList, R.id.search_contacts, "yu");
		AppTestSupport.waitFor(() -> page.rightDrawerList.getAdapter().getCount() == 2);
		tap(page.rightDrawerList, 1);
		assertTrue(chatPage() instanceof Fragment_Chat);
		assertEquals("Yuri", text(R.id.tv_nname2));
		assertEquals("+85292220000 selected", ShadowToast.getTextOfLatestToast());
		userpage again = Robolectric.buildActivity(userpage.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.chat_root_frame) instanceof Fragment_Chat);
	}

	/** Types into the search view in the drawer's header. */
	void search(ListView drawer, int id, String text) {
		((SearchView) drawer.getAdapter().getView(0, null, drawer).findViewById(id)).setQuery(text, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void yuriSays(String msgId, String text) {
		Message m = new Message("xena@www.shopserver.example", Message.Type.chat);
		m.setBody(msgId + SEP + "10:00:00" + SEP + "18-12-2026" + SEP + text + SEP + "yuri.png");
		yuri.sendPacket(m);
		assertEquals("###MSGID###," + msgId, yuriReceives());
	}

	/** Yuri's message reaches the chat list; a tap opens the conversation. */
	ListView openConversationWithYuri() throws Exception {
		backend.user("Yuri").picpath = "yuri.png";
		backend.putUpload("yuri.png", Backend.makePng(30, 30, 0x3366CC, "Yuri"));
		open();
		yuriOnline();
		yuriSays("B1", "hi Xena");
		openDrawer(page.leftDrawerList);
		waitLong(() -> page.leftDrawerList.getAdapter().getCount() == 2);
		View row = page.leftDrawerList.getAdapter().getView(1, null, page.leftDrawerList);
		assertEquals("hi Xena", ((TextView) row.findViewById(R.id.chatlist_msg)).getText().toString());
		search(page.leftDrawerList, R.id.search_chat_list, "carol");
		AppTestSupport.waitFor(() -> page.leftDrawerList.getAdapter().getCount() == 1);
		search(page.leftDrawerList, R.id.search_chat_list, "");
		AppTestSupport.waitFor(() -> page.leftDrawerList.getAdapter().getCount() == 2);
		tap(page.leftDrawerList, 1);
		assertTrue(chatPage() instanceof Fragment_Chat);
		assertEquals("Yuri", text(R.id.tv_nname2));
		ListView messages = (ListView) page.findViewById(R.id.chat_list);
		AppTestSupport.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
		AppTestSupport.waitFor(() -> ((ImageView) page.findViewById(R.id.partner_image2)).getDrawable() != null);
		return messages;
	}

	/** Yuri's message in the chat list, searched, opened; Xena's reply reaches Yuri, his ack shows. */
	@Test
	public void conversationFromTheChatList() throws Exception {
		ListView messages = openConversationWithYuri();
		assertEquals("hi Xena", ((TextView) messages.getAdapter().getView(0, null, messages).findViewById(R.id.tv_blue_msg)).getText().toString());
		((EditText) page.findViewById(R.id.editEmojicon)).setText("it's fine");
		page.findViewById(R.id.imgBtn_advsearch_frag_store).performClick();
		String[] body = yuriReceives().split(SEP);
		assertEquals("it's fine", body[3]);
		assertEquals("sent", query(new MessageDatabase(app, "xena", 1).query("SELECT * FROM cdb_table"), "received_or_sent"));
		Message ack = new Message("xena@www.shopserver.example", Message.Type.chat);
		ack.setBody("###MSGID###," + body[0]);
		yuri.sendPacket(ack);
		waitLong(() -> messages.getAdapter().getCount() == 2 && ((TextView) messages.getAdapter().getView(1, null, messages)
				.findViewById(R.id.tv_green_time)).getText().toString().endsWith("\u2713"));
	}

	/** Emoji and backspace from the emoji panel, which shows again after hiding; a long-pressed message is deleted. */
	@Test
	public void emojiPanelAndDeletingAMessage() throws Exception {
		ListView messages = openConversationWithYuri();
		EditText editor = (EditText) page.findViewById(R.id.editEmojicon);
		View smiley = page.findViewById(R.id.btn_smiley_fragment_chat2);
		smiley.performClick();
		ViewGroup panel = (ViewGroup) page.findViewById(R.id.emojicons);
		panel.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("\uD83D\uDE00", editor.getText().toString());
		panel.getChildAt(panel.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", editor.getText().toString());
		smiley.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		smiley.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());

		Fragment_Chat chat = (Fragment_Chat) chatPage();
		new SmileyButtonListener(chat).onClick(smiley);
		assertEquals(View.GONE, panel.getVisibility());
		messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getAdapter().getView(0, null, messages), 0, 0);
		assertEquals("1 selected", chat.actionMode.getTitle().toString());
		new SelectionActionModeCallback(chat).onActionItemClicked(chat.actionMode, chat.actionMode.getMenu().findItem(R.id.menu_delete));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, messages.getAdapter().getCount());
	}

	/** A long-pressed conversation is deleted, its messages with it, and the chat page is empty again. */
	@Test
	public void deletingAConversation() throws Exception {
		openConversationWithYuri();
		ChatDatabase messages = new ChatDatabase(app, "Xena_yuri", "yuri", 1);
		assertEquals("hi Xena", query(messages.query("SELECT * FROM yuri"), "msg"));
		ListView list = page.leftDrawerList;
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
		new ActionModeCallback3(page).onActionItemClicked(page.actionMode, page.actionMode.getMenu().findItem(R.id.menu_delete));
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(chatPage() instanceof chat_is_empty);
		assertNull(query(messages.query("SELECT * FROM yuri"), "msg"));
	}

	/** The chat icon of Yuri's item answers with Yuri and his picture; the main screen opens that chat. */
	@Test
	public void chatWithTheSellerOfAProduct() throws Exception {
		open();
		backend.user("Yuri").picpath = "yuri.png";
		Store.Product bike = backend.addProduct("Yuri", "Bike", 80, "others", "bike");
		view_product product = Robolectric.buildActivity(view_product.class, ProductPageTest.productIntent(bike)).setup().get();
		product.chatImageView.performClick();
		AppTestSupport.waitFor(product::isFinishing);
		assertEquals(2, shadowOf(product).getResultCode());
		Intent result = shadowOf(product).getResultIntent();
		assertEquals("yuri.png", result.getStringExtra("picpath"));
		page.onActivityResult(userpage.VIEW_PRODUCT_REQUEST, 2, result);
		assertTrue(chatPage() instanceof Fragment_Chat);
		assertEquals("Yuri", text(R.id.tv_nname2));
	}
}
