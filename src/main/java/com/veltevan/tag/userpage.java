package com.veltevan.tag;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * The main screen after login: five pager pages (HOME, WANTED, SELLING, CHAT, FAVOURITES) with
 * action-bar tabs, a left drawer with the chat list and a right drawer with the phone contacts.
 */
public class userpage extends SherlockFragmentActivity {
	ViewPager pager;
	DrawerLayout drawerLayout;
	ListView leftDrawerList, rightDrawerList;
	UserpageDrawerToggle drawerToggle;
	ActionBar.Tab chatTab, wantedTab;
	ActionMode actionMode;
	ChatListAdapter chatAdapter;
	NavDrawerAdapter contactsAdapter;
	ChatDatabaseHelper chatDb;
	ChatListDatabase chatListDb;
	ChatDatabase conversationDb;
	ArrayList<String> selectedNicknames = new ArrayList<String>();
	ArrayList<ContactItem> contactItems = new ArrayList<ContactItem>();
	int selectedPosition;
	boolean contactsFetchOk;
	int hasNewMessage;
	String nickname, emailAddress, emailDomain, ipAddress, imagePath;
	String filePath, uploadFileName;
	ImageView profilePic;
	Bitmap profileBitmap;
	int cameraRequest = 1, galleryRequest = 3;
	static final int VIEW_PRODUCT_REQUEST = 2;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Context context;
	GoogleCloudMessaging gcm;

	broadcastreceiver_chat_msg_notify chatMsgReceiver;
	broadcastreceiver_refresh_chatList refreshChatListReceiver;
	Broadcastreceiver_refresh_buy refreshBuyReceiver;
	Broadcastreceiver_viewpage viewPageReceiver;
	broadcastreceiver_actionbar_status actionBarReceiver;
	broadcastreceiver_local localReceiver;

	static final String[] PAGE_NAMES = { "Home", "Wanted", "Selling", "Chat", "Favourites" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userpage);
		context = getApplicationContext();

		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		nickname = prefs.getString("nname", "");
		emailAddress = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		ipAddress = prefs.getString("ip_address", "");
		imagePath = prefs.getString("img_path", "NULL");

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOffscreenPageLimit(4);
		pager.setAdapter(new UserpagePagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new UserpagePageChangeListener(this));

		ActionBar bar = getSupportActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setSubtitle("HOME");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
		ActionBarTabListener tabListener = new ActionBarTabListener(this);
		for (int i = 0; i < PAGE_NAMES.length; i++) {
			ActionBar.Tab tab = bar.newTab().setText(PAGE_NAMES[i]).setTag(Integer.valueOf(i))
					.setTabListener(tabListener);
			if (i == 1) {
				wantedTab = tab;
			}
			if (i == 3) {
				chatTab = tab;
			}
			bar.addTab(tab);
		}
		new ChatTabSetupRunnable(this).run();

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		leftDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightDrawerList = (ListView) findViewById(R.id.right_drawer);

		View header = getLayoutInflater().inflate(R.layout.userpage_drawer_header, leftDrawerList, false);
		profilePic = (ImageView) header.findViewById(R.id.img_profile_pic);
		((TextView) header.findViewById(R.id.tv_nickname_userpage)).setText(nickname);
		profilePic.setOnClickListener(new ViewClickListener(this));
		((SearchView) header.findViewById(R.id.search_chat_list)).setOnQueryTextListener(new SearchQueryListener3(this));
		leftDrawerList.addHeaderView(header);
		leftDrawerList.setOnItemClickListener(new ChatListItemClickListener(this));
		leftDrawerList.setOnItemLongClickListener(new ChatListItemLongClickListener(this));

		View contactsHeader = getLayoutInflater().inflate(R.layout.userpage_contacts_header, rightDrawerList, false);
		((SearchView) contactsHeader.findViewById(R.id.search_contacts)).setOnQueryTextListener(new SearchTextListener(this));
		rightDrawerList.addHeaderView(contactsHeader);
		new AdapterUpdateRunnable(this, contactItems).run();
		rightDrawerList.setOnItemClickListener(new ChatUserItemClickListener(this));

		drawerToggle = new UserpageDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		loadChatList();

		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		chatMsgReceiver = new broadcastreceiver_chat_msg_notify(this);
		lbm.registerReceiver(chatMsgReceiver, new IntentFilter("chat_msg_notify"));
		refreshChatListReceiver = new broadcastreceiver_refresh_chatList(this);
		lbm.registerReceiver(refreshChatListReceiver, new IntentFilter("refresh_chatList"));
		refreshBuyReceiver = new Broadcastreceiver_refresh_buy(this);
		lbm.registerReceiver(refreshBuyReceiver, new IntentFilter("frag_buy_refresh"));
		viewPageReceiver = new Broadcastreceiver_viewpage(this);
		lbm.registerReceiver(viewPageReceiver, new IntentFilter("userpage_viewpage"));
		actionBarReceiver = new broadcastreceiver_actionbar_status(this);
		lbm.registerReceiver(actionBarReceiver, new IntentFilter("userpage_actionbar_status"));
		localReceiver = new broadcastreceiver_local(this);
		IntentFilter localFilter = new IntentFilter("frag_view_product");
		localFilter.addAction("product_view_chat");
		localFilter.addAction("change_cloud_down");
		localFilter.addAction("clear_actionmode_nav_drawer");
		lbm.registerReceiver(localReceiver, localFilter);

		new Thread(new ImageUrlCheckRunnable(this)).start();

		startService(new Intent(this, velteVan_service.class));

		if (prefs.getInt("tutorial", 0) == 0) {
			prefsEditor = prefs.edit();
			prefsEditor.putInt("tutorial", 1);
			prefsEditor.commit();
			new tutdialog().show(getSupportFragmentManager(), "tutorial");
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.unregisterReceiver(chatMsgReceiver);
		lbm.unregisterReceiver(refreshChatListReceiver);
		lbm.unregisterReceiver(refreshBuyReceiver);
		lbm.unregisterReceiver(viewPageReceiver);
		lbm.unregisterReceiver(actionBarReceiver);
		lbm.unregisterReceiver(localReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.userpage, menu);
		menu.findItem(R.id.add_new_item).setOnMenuItemClickListener(new AddItemMenuListener(this));
		menu.findItem(R.id.menu_add_wanted).setOnMenuItemClickListener(new BuyMenuItemClickListener(this));
		menu.findItem(R.id.menu_refresh_page).setOnMenuItemClickListener(new TabFragmentMenuListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (drawerLayout.isDrawerOpen(leftDrawerList)) {
				drawerLayout.closeDrawer(leftDrawerList);
			} else {
				drawerLayout.openDrawer(leftDrawerList);
			}
			return true;
		case R.id.menu_contacts:
			if (drawerLayout.isDrawerOpen(rightDrawerList)) {
				drawerLayout.closeDrawer(rightDrawerList);
			} else {
				drawerLayout.openDrawer(rightDrawerList);
			}
			return true;
		case R.id.menu_my_offers:
			startActivityForResult(new Intent(this, user_offers.class), VIEW_PRODUCT_REQUEST);
			return true;
		case R.id.menu_all_offers:
			startActivityForResult(new Intent(this, view_all_offers.class), VIEW_PRODUCT_REQUEST);
			return true;
		case R.id.menu_settings:
			showSettingsDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The settings dialog: notification sound, change password, log out. */
	void showSettingsDialog() {
		final CharSequence[] items = { "Notification sound", "Change password", "Log out" };
		new AlertDialog.Builder(this).setTitle("Settings")
				.setItems(items, new SettingsDialogListener(this, items)).show();
	}

	void showVolumeDialog() {
		new AlertDialog.Builder(this).setTitle("Notification sound")
				.setPositiveButton("On", new VolumeSettingListener(this, 0))
				.setNegativeButton("Off", new VolumeSettingListener(this, 1))
				.setNeutralButton("Cancel", new DismissDialogListener(this)).show();
	}

	void showLogoutDialog() {
		new AlertDialog.Builder(this).setMessage("Log out?")
				.setPositiveButton("Log out", new LogoutClickListener(this))
				.setNegativeButton("Cancel", new CancelDialogListener2(this)).show();
	}

	/** Fills the left drawer from the local chat list (tbl_chatList), newest first. */
	void loadChatList() {
		ArrayList<ChatItem> items = new ArrayList<ChatItem>();
		try {
			chatListDb = new ChatListDatabase(getBaseContext(), nickname.toLowerCase(), 1);
			Cursor cursor = chatListDb.query("SELECT * FROM tbl_chatList ORDER BY priKey DESC");
			while (cursor.moveToNext()) {
				items.add(chatListRow(cursor));
			}
			cursor.close();
			chatListDb.database.close();
		} catch (Exception e) {
		}
		chatAdapter = new ChatListAdapter(this, items);
		leftDrawerList.setAdapter(chatAdapter);
	}

	/** One chat-list row from a tbl_chatList cursor row. */
	ChatItem chatListRow(Cursor cursor) {
		return new ChatItem(cursor.getString(cursor.getColumnIndex("nn")), cursor.getString(cursor.getColumnIndex("msg")),
				cursor.getString(cursor.getColumnIndex("time")), cursor.getString(cursor.getColumnIndex("date")),
				cursor.getString(cursor.getColumnIndex("product_id")), cursor.getString(cursor.getColumnIndex("picture_path")),
				cursor.getString(cursor.getColumnIndex("new_msg")));
	}

	/** Opens the conversation with nick on the chat page and closes the drawers. */
	void loadChatFragment(String nick, String picpath) {
		Bundle args = new Bundle();
		args.putString("id", nick);
		args.putString("picpath", picpath);
		Fragment_Chat chat = new Fragment_Chat();
		chat.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.chat_root_frame, chat).commit();
		pager.setCurrentItem(3);
		drawerLayout.closeDrawers();
	}

	/** Selects or unselects a chat-list row and starts, retitles or finishes the action mode. */
	void onListItemSelect(int position, String name) {
		if (chatAdapter.isUnselected(position)) {
			selectedNicknames.add(name);
		} else {
			selectedNicknames.remove(name);
		}
		chatAdapter.toggleSelection(position);

		boolean hasCheckedItems = chatAdapter.getSelectedCount() > 0;
		if (hasCheckedItems && actionMode == null) {
			actionMode = startActionMode(new ActionModeCallback3(this));
		}
		if (!hasCheckedItems && actionMode != null) {
			selectedNicknames.clear();
			actionMode.finish();
		}
		if (actionMode != null) {
			actionMode.setTitle(chatAdapter.getSelectedCount() + " selected");
		}
	}

	/** At logout: unregisters the device from push messages, on the server too. */
	void unregisterDevice() {
		new UnregisterDeviceTask2(this).execute();
	}

	void showPhotoDialog() {
		final CharSequence[] items = { "Take Photo", "Choose from Library", "Cancel" };
		new AlertDialog.Builder(this).setTitle("Profile picture")
				.setItems(items, new ImagePickerDialogListener2(this, items)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == VIEW_PRODUCT_REQUEST && resultCode == 2 && data != null) {
			if ("1".equals(data.getStringExtra("value"))) {
				// one of the seller's items was picked on the product page: open it
				startActivityForResult(new Intent(this, view_product.class).putExtras(data), VIEW_PRODUCT_REQUEST);
			} else {
				loadChatFragment(data.getStringExtra("nickname"), data.getStringExtra("picpath"));
			}
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == cameraRequest || requestCode == galleryRequest) {
			File picked = ImageUpload.pickedImageFile(this, data);
			if (picked == null) {
				runOnUiThread(new ImageMissingToastRunnable2(this));
				return;
			}
			filePath = picked.getPath();
			uploadFileName = nickname + "_" + System.currentTimeMillis() + ".jpg";
			new Thread(new ProfilePicUploadRunnable(this)).start();
		}
	}

	/** Tells the server the new profile picture name; keeps it in prefs img_path. */
	void updateProfilePic(String fileName) throws Exception {
		HttpPost post = new HttpPost("http://" + ipAddress + "/update_profile_pic.php");
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("nickname", nickname));
		params.add(new BasicNameValuePair("picpath", fileName));
		post.setEntity(new UrlEncodedFormEntity(params));
		String reply = new DefaultHttpClient().execute(post, new BasicResponseHandler());
		if (reply.trim().equals("updated")) {
			imagePath = fileName;
			prefsEditor = prefs.edit();
			prefsEditor.putString("img_path", fileName);
			prefsEditor.commit();
		}
	}

	/** Uploads the picture file under uploadFileName, then shows it. */
	void uploadFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			runOnUiThread(new ImageMissingToastRunnable2(this));
			return;
		}
		try {
			if (ImageUpload.upload(ipAddress, file, uploadFileName)) {
				runOnUiThread(new UploadCompleteToastRunnable(this));
				new Thread(new ImageUrlCheckRunnable(this)).start();
			} else {
				runOnUiThread(new UploadFailedToastRunnable3(this));
			}
		} catch (MalformedURLException e) {
			runOnUiThread(new MalformedUrlToastRunnable3(this));
		} catch (Exception e) {
			runOnUiThread(new UploadFailedToastRunnable3(this));
		}
	}

	/** "chat_msg_notify": a new chat message arrived, the chat tab label turns red. */
	static class broadcastreceiver_chat_msg_notify extends BroadcastReceiver {
		final userpage activity;

		broadcastreceiver_chat_msg_notify(userpage activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.hasNewMessage = 1;
			new ChatMsgNotifyRunnable(this).run();
		}
	}

	/** "refresh_chatList": reloads the left drawer. */
	static class broadcastreceiver_refresh_chatList extends BroadcastReceiver {
		final userpage activity;

		broadcastreceiver_refresh_chatList(userpage activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.runOnUiThread(new RefreshChatListRunnable(this));
		}
	}

	/** "frag_buy_refresh": new matches for a wanted tag; reloads the WANTED page. */
	static class Broadcastreceiver_refresh_buy extends BroadcastReceiver {
		final userpage activity;

		Broadcastreceiver_refresh_buy(userpage activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.runOnUiThread(new ShowBuyFragmentRunnable(this));
		}
	}

	/** Moves the pager to the page given in the int extra "page". */
	static class Broadcastreceiver_viewpage extends BroadcastReceiver {
		final userpage activity;

		Broadcastreceiver_viewpage(userpage activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.runOnUiThread(new SetPageRunnable(this, intent.getIntExtra("page", 0)));
		}
	}

	/** Hides (boolean extra "show" false) or shows the action bar. */
	static class broadcastreceiver_actionbar_status extends BroadcastReceiver {
		final userpage activity;

		broadcastreceiver_actionbar_status(userpage activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra("show", true)) {
				activity.runOnUiThread(new ShowActionBarRunnable(this));
			} else {
				activity.runOnUiThread(new HideActionBarRunnable(this));
			}
		}
	}

	/**
	 * The other local actions sent to the main screen: "frag_view_product" opens the product,
	 * "product_view_chat" opens the chat with a seller, "change_cloud_down" sets the WANTED tab
	 * icon, "clear_actionmode_nav_drawer" ends the chat-list selection.
	 */
	static class broadcastreceiver_local extends BroadcastReceiver {
		final userpage activity;

		broadcastreceiver_local(userpage activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("frag_view_product".equals(action)) {
				Intent view = new Intent(activity, view_product.class);
				view.putExtras(intent);
				activity.startActivityForResult(view, VIEW_PRODUCT_REQUEST);
			} else if ("product_view_chat".equals(action)) {
				activity.loadChatFragment(intent.getStringExtra("nickname"), intent.getStringExtra("picpath"));
			} else if ("change_cloud_down".equals(action)) {
				if (intent.getIntExtra("cloud_down_state", 0) == 1) {
					activity.wantedTab.setIcon(R.drawable.cloud_down_red);
				} else {
					activity.wantedTab.setIcon((android.graphics.drawable.Drawable) null);
				}
			} else if ("clear_actionmode_nav_drawer".equals(action)) {
				if (activity.actionMode != null) {
					activity.actionMode.finish();
				}
			}
		}
	}
}
