package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserpageTest {
	Application app;
	SharedPreferences prefs;

	@Before
	public void loggedIn() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPref", 0);
		prefs.edit().putString("nname", "Alice").putString("email_add", "alice")
				.putString("email_domain", "mail.example").putString("img_path", "NULL")
				.putString("ip_address", "www.shopserver.example").putInt("volume", 1).putInt("tutorial", 1).commit();
	}

	userpage open() {
		userpage page = Robolectric.buildActivity(userpage.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	@Test
	public void autoLoginOpensTheMainScreen() {
		// onCreate finishes at once, so (as on a device) no later lifecycle step runs
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(userpage.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());

		userpage page = Robolectric.buildActivity(userpage.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, page.getSupportActionBar().getTabCount());
		assertEquals("HOME", page.getSupportActionBar().getSubtitle());
		assertEquals(velteVan_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void tabsAndSwipesSwitchPages() {
		userpage page = open();
		page.getSupportActionBar().selectTab(page.getSupportActionBar().getTabAt(2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, page.pager.getCurrentItem());
		assertEquals("SELLING", page.getSupportActionBar().getSubtitle());

		page.pager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, page.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals("FAVOURITES", page.getSupportActionBar().getSubtitle());
	}

	@Test
	public void menuOpensAddItemAndWantedTagsAndRefreshPutsThePageBackToItsRoot() {
		userpage page = open();
		// the action bar's overflow menu, built by the activity as the action bar does
		MenuBuilder menu = new MenuBuilder(page);
		page.onCreateOptionsMenu(menu);
		menu.performIdentifierAction(R.id.add_new_item, 0);
		assertEquals(sell_add_new_item.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, page.pager.getCurrentItem());

		menu.performIdentifierAction(R.id.menu_add_wanted, 0);
		assertEquals(buy_insert_tags.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, page.pager.getCurrentItem());

		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.buy_root_frame) instanceof Fragment_Buy);
		page.getSupportFragmentManager().beginTransaction().replace(R.id.buy_root_frame, new chat_is_empty()).commit();
		shadowOf(Looper.getMainLooper()).idle();
		menu.performIdentifierAction(R.id.menu_refresh_page, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.buy_root_frame) instanceof Fragment_Buy);
	}

	@Test
	public void myOffersResultOpensAPickedItemOrAChat() {
		userpage page = open();
		MenuBuilder menu = new MenuBuilder(page);
		page.onCreateOptionsMenu(menu);
		page.onOptionsItemSelected(menu.findItem(R.id.menu_my_offers));
		Intent offers = shadowOf(page).getNextStartedActivity();
		assertEquals(user_offers.class.getName(), offers.getComponent().getClassName());
		shadowOf(page).receiveResult(offers, 2, new Intent().putExtra("value", "1").putExtra("product_id", "7"));
		Intent item = shadowOf(page).getNextStartedActivity();
		assertEquals(view_product.class.getName(), item.getComponent().getClassName());
		assertEquals("7", item.getStringExtra("product_id"));
		shadowOf(page).receiveResult(item, 2, new Intent().putExtra("value", "3").putExtra("nickname", "Bob").putExtra("picpath", "NULL"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, page.pager.getCurrentItem());
		Fragment_Chat chat = (Fragment_Chat) page.getSupportFragmentManager().findFragmentById(R.id.chat_root_frame);
		assertEquals("Bob", chat.getArguments().getString("id"));
	}

	@Test
	public void tutorialShowsOnFirstRunOnly() {
		prefs.edit().putInt("tutorial", 0).commit();
		userpage page = open();
		tutdialog tutorial = (tutdialog) page.getSupportFragmentManager().findFragmentByTag("tutorial");
		assertTrue(tutorial.getDialog().isShowing());
		assertEquals(1, prefs.getInt("tutorial", 0));
		tutorial.pager.setCurrentItem(1);
		assertEquals(50, ((ProgressBar) tutorial.getView().findViewById(R.id.prgbar_t)).getProgress());

		userpage again = open();
		assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("tutorial"));
	}

	@Test
	public void newChatMessageTurnsTheChatTabRed() {
		userpage page = open();
		TextView label = (TextView) page.chatTab.getCustomView().findViewById(R.id.tv_viewpager_tab_chat);
		assertTrue(label.getCurrentTextColor() != Color.RED);
		LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent("chat_msg_notify"));
		shadowOf(Looper.getMainLooper()).idle();
		label = (TextView) page.chatTab.getCustomView().findViewById(R.id.tv_viewpager_tab_chat);
		assertEquals("Chat", label.getText().toString());
		assertEquals(Color.RED, label.getCurrentTextColor());
	}

	AlertDialog settingsItem(userpage page, int item) {
		shadowOf(page).clickMenuItem(R.id.menu_settings);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsTurnTheSoundOffAndOn() {
		userpage page = open();
		click(settingsItem(page, 0), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, prefs.getInt("volume", -1));
		click(settingsItem(page, 0), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, prefs.getInt("volume", -1));
	}

	@Test
	public void profilePictureIsShownAndCanBeChanged() throws Exception {
		Backend backend = AppTestSupport.backend();
		backend.addUser("Alice", "85291234567", "alice123", "alice@mail.example").picpath = "alice_old.png";
		backend.putUpload("alice_old.png", Backend.makePng(40, 40, 0xCC3333, "old"));
		prefs.edit().putString("img_path", "alice_old.png").commit();
		userpage page = open();
		AppTestSupport.waitFor(() -> page.profileBitmap != null);
		assertEquals(40, ((BitmapDrawable) page.profilePic.getDrawable()).getBitmap().getWidth());

		page.profilePic.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		File png = new File(page.getCacheDir(), "new.png");
		Files.write(png.toPath(), Backend.makePng(50, 50, 0x33CC33, "new"));
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
		AppTestSupport.waitFor(() -> "Image Upload Complete.".equals(ShadowToast.getTextOfLatestToast()));
		String name = backend.user("Alice").picpath;
		assertEquals(name, prefs.getString("img_path", null));
		assertTrue(backend.upload(name).length > 0);
		AppTestSupport.waitFor(() -> page.profileBitmap.getWidth() == 50);
		assertEquals(50, ((BitmapDrawable) page.profilePic.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void logOutClearsPrefsUnregistersPushAndStopsTheChatService() throws Exception {
		Backend backend = AppTestSupport.backend();
		backend.addUser("Alice", "85291234567", "alice123", "alice@mail.example").gcmRegId = "reg-1";
		userpage page = open();
		click(settingsItem(page, 2), DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getAll().isEmpty());
		assertEquals(velteVan_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		AppTestSupport.waitFor(() -> backend.user("Alice").gcmRegId.isEmpty());
	}
}
