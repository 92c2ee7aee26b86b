/*
 * Runs one chat screen. On activity creation it reads the user's profile from preferences, binds
 * views, and takes the chat id and picture path from the arguments. It then makes sure
 * tbl_chatList holds a row for the chat, updating that row's picture path or inserting a new row,
 * and loads the chat's messages from a per-chat ChatDatabase table into a ChatMessageAdapter. Five
 * local broadcast receivers, registered in onCreateView and unregistered in onDestroyView, let
 * other components reload the list, clear the selection or deliver emojis. Selected messages are
 * tracked in both the adapter and selectedIds, with an ActionMode running while any are selected,
 * and most taps end that mode first.
 */
package com.veltevan.tag;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

/**
 * Chat Fragment class
 */

public class Fragment_Chat extends SherlockFragment {
	private final Handler handler = new Handler();
	/**
	 * 0 until the smiley button is first pressed, 1 while the emoji panel is shown, 2 after it is
	 * hidden again; only the value 1 is ever tested, so 0 and 2 behave the same.
	 */
	int emojiPanelState = 0;
	public ThumbnailLoader thumbnailLoader;
	/**
	 * Default id used when no arguments arrive; isRealChat is set only for ids that do not contain
	 * it, so the default skips all tbl_chatList bookkeeping. Lower-cased, the id also names the
	 * message table.
	 */
	String chatId = "3xcds";
	String ipAddress = null;
	ArrayList messages;
	/**
	 * Message ids of the rows currently selected, kept in step with the adapter by selectMessage;
	 * every place here that finishes actionMode also clears this list.
	 */
	ArrayList selectedIds = new ArrayList();
	SharedPreferences prefs;
	HttpClient httpClient;
	HttpPost httpPost;
	/**
	 * Replaced by a new instance on every loadMessages call, so per-row selection held in the old
	 * adapter is dropped with it, while selectedIds is left as it was.
	 */
	ChatMessageAdapter adapter;
	EditText chatEditText;
	boolean isRealChat;
	Intent intent;
	com.veltevan.tag.ChatDatabase messageDb;
	List chatRows, params;
	String tableName;
	int sentCount = 0;
	String nickname;
	String email;
	String emailDomain;
	CircleImageView profileImage, productImage;
	IntentFilter defaultFilter, clearFilter, smileyFilter, smileyBackFilter,
			refreshFilter;

	/**
	 * Per-user chat-list database named after the lower-cased nickname; it stays null if its
	 * constructor throws.
	 */
	ChatListDatabase chatListDb;
	ListView chatList;
	Thread imageThread, pictureThread;
	Thread sendThread = null;

	MessageDatabase chatStore;

	/**
	 * picturePath comes from the fragment arguments and imagePath from preferences; each starts a
	 * loader thread only when non-empty.
	 */
	String picturePath = null, imagePath = null;
	Bitmap pictureBitmap, imageBitmap;
	/**
	 * Set by selectMessage when the first message is selected; the code here treats non-null as
	 * selection mode being active and finishes it before most other actions.
	 */
	ActionMode actionMode;
	FragmentChatActionmodeReceiver actionModeReceiver;
	FragmentChatReceiver defaultReceiver;
	FragmentChatSmileyReceiver smileyReceiver;
	FragmentChatSmileyBackReceiver smileyBackReceiver;
	FragmentChatRefreshListviewReceiver refreshReceiver;
	TextView nNameTextView;
	ImageButton smileyImageButton;
	ViewStub emojicons;
	ImageButton sendButton;
	TextView productName;
	String emoji;

	/**
	 * Called by the click handlers right after they flip adapter.selectedStates for this position.
	 * The answer of adapter.isSelected decides whether msgId is added to or removed from
	 * selectedIds; toggleSelection then updates the adapter, and the new selected count decides
	 * what happens to the action mode.
	 */
	final void selectMessage(int position, String msgId) {

		Boolean isSelected = adapter.isSelected(position);
		System.out.println("isSelected : " + isSelected);
		if (isSelected == false) {
			selectedIds.remove(msgId);
			System.out.println("REMOVED");
		}

		if (isSelected == true) {
			selectedIds.add(msgId);
			System.out.println("ADDED");
		}
		System.out.println("selectedMsgID: " + selectedIds);
		adapter.toggleSelection(position);
		boolean hasCheckedItems = adapter.getSelectedCount() > 0;
		// The mode starts only on the step from no selection to some and ends, clearing
		// selectedIds, on the step back to none: a count of 1 with no mode starts one, and a count
		// of 0 with a mode finishes it.
		if (hasCheckedItems && actionMode == null)
			actionMode = getSherlockActivity()
					.startActionMode(new SelectionActionModeCallback(this));
		else if (!hasCheckedItems && actionMode != null) {
			actionMode.finish();
			selectedIds.clear();
		}

		// Title shows the live count, for example "3 selected" after three rows are chosen.
		if (actionMode != null)
			actionMode.setTitle(String.valueOf(adapter.getSelectedCount()) + " selected");
	}

	/**
	 * The intent is not used; every refresh is a full reload.
	 */
	private void refreshList(Intent intent) {
		loadMessages();
	}

	/**
	 * Static hook that lets FragmentChatReceiver reach the private refreshList.
	 */
	static void refreshListOf(Fragment_Chat chat, Intent intent) {
		chat.refreshList(intent);
	}

	/**
	 * Reads every row of the chat's table into ChatMessage objects and installs them in a new
	 * adapter on chatList. Any exception is caught and dropped, so on failure the previously shown
	 * adapter stays; if the query returns null, cursor.close throws and ends the method the same
	 * way.
	 */
	final void loadMessages() {

		// Example: chatId "Shop42" with nickname "user1" passes "user1_shop42" and "shop42" to
		// ChatDatabase and queries table "shop42".
		tableName = chatId.toLowerCase();
		try {

			messageDb = new ChatDatabase(getActivity().getBaseContext(),
					nickname + "_" + tableName, tableName, 1);
			System.out.println("showlist id : " + getChatId());

			ArrayList messageList = new ArrayList();
			messageList.clear();

			Cursor cursor;
			String query = "SELECT * FROM " + tableName;
			cursor = messageDb.query(query);

			// An empty table skips the loop and yields an empty list, so the view still gets a
			// fresh, empty adapter.
			if (cursor != null) {
				if (cursor.getCount() != 0) {
					if (cursor.moveToFirst()) {
						do {
							ChatMessage message = new ChatMessage();
							// The click handlers read the message id back with getMsgId().
							message.setMsgId(cursor.getString(cursor
									.getColumnIndex("MSGID")));
							message.setTimestamp(cursor.getString(cursor
									.getColumnIndex("timestamp")));
							message.setMsg(cursor.getString(cursor
									.getColumnIndex("msg")));
							message.setDate(cursor.getString(cursor
									.getColumnIndex("date")));
							message.setAckedOrNot(cursor.getString(cursor
									.getColumnIndex("acked_or_not")));
							message.setNnThis(cursor.getString(cursor
									.getColumnIndex("nnThis")));
							message.setNnOtherParty(cursor.getString(cursor
									.getColumnIndex("nnOtherParty")));
							message.setSenderOrNot(cursor.getString(cursor
									.getColumnIndex("sender_or_not")));

							messageList.add(message);

						} while (cursor.moveToNext());
					}
				}
			}

			// Cursor and database are closed before the adapter is built, since the adapter only
			// needs the finished ChatMessage list.
			cursor.close();
			messageDb.database.close();

			adapter = new ChatMessageAdapter(getActivity().getBaseContext(),
					messageList);
			chatList.setAdapter(adapter);

		} catch (Exception e) {
		}
	}

	/**
	 * Matches velteVan_service by class name among running services; any failure counts as not
	 * running.
	 */
	final boolean isServiceRunning() {
		try {
			ActivityManager manager = (ActivityManager) getActivity()
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Integer.MAX_VALUE asks for every running service rather than a limited number.
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if (velteVan_service.class.getName().equals(
						service.service.getClassName())) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
		}
		return false;

	}

	public String getChatId() {

		return chatId;
	}

	public void setChatId(String id) {
		chatId = id;
	}

	/**
	 * Sends the message to the sending side through the "mainactivity_sending" broadcast; the "id"
	 * extra is always the current chat id, and the MsgId argument goes in "MSGID".
	 */
	public void broadcastMessage(String MSG, String MsgId, String Time,
			String Date, String ImgPath) {
		Log.d("mainactivity", "entered MessageSender");
		// Without a chat id nothing is broadcast.
		if (chatId != null) {
			intent = new Intent("mainactivity_sending");
			intent.putExtra("msg", MSG);
			intent.putExtra("id", getChatId());
			intent.putExtra("MSGID", MsgId);
			intent.putExtra("time", Time);
			intent.putExtra("date", Date);
			intent.putExtra("picpath", ImgPath);

			// LocalBroadcastManager delivers only to receivers registered with it inside this
			// app's process.
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					intent);
		}
	}

	/**
	 * Runs after onCreateView, so the broadcast receivers are already registered. The order of
	 * steps matters: nickname must be read before either database is opened, since it names both,
	 * and chatId must come from the arguments before the tbl_chatList lookup and before
	 * loadMessages.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Missing preferences default to empty strings; an empty nickname still yields database
		// names, for example "_shop42" for the messages.
		prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		nickname = prefs.getString("nname", "");
		email = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		imagePath = prefs.getString("img_path", "");
		ipAddress = prefs.getString("ip_address", "");

		thumbnailLoader = new ThumbnailLoader(getActivity());

		chatList = (ListView) getActivity().findViewById(R.id.chat_list);
		// Multiple choice allows many selected rows, setItemsCanFocus(false) keeps focus on rows
		// rather than views inside them, and ALWAYS_SCROLL keeps the list at the bottom as
		// messages are added.
		chatList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		chatList.setItemsCanFocus(false);
		chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		chatEditText = (EditText) getActivity().findViewById(
				R.id.editEmojicon);
		sendButton = (ImageButton) getActivity().findViewById(
				R.id.imgBtn_advsearch_frag_store);
		productName = (TextView) getActivity().findViewById(
				R.id.chat_product_id2);
		profileImage = (CircleImageView) getActivity().findViewById(
				R.id.partner_image2);
		productImage = (CircleImageView) getActivity().findViewById(
				R.id.chat_product_image2);
		smileyImageButton = (ImageButton) getActivity().findViewById(
				R.id.btn_smiley_fragment_chat2);
		emojicons = (ViewStub) getActivity().findViewById(
				R.id.viewstub_fragment_chat2);
		nNameTextView = (TextView) getActivity().findViewById(
				R.id.tv_nname2);

		chatList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		// Arguments, when present, replace the default id and supply picturePath; without them
		// chatId keeps its default and the screen is not a real chat.
		Bundle bundle = this.getArguments();
		System.out.println("id in chat initial:" + chatId);
		if (bundle != null) {
			chatId = bundle.getString("id");
			picturePath = bundle.getString("picpath");
			System.out.println("FRAGMENT CHAT: " + "id: " + chatId);
			System.out.println("inside bundle changing it");
			setChatId(chatId);
		}
		System.out.println("id:" + chatId);

		// If this fails, chatListDb stays null and the later query throws inside its own try, so
		// neither update nor insert runs and the final cleanup's exception is also dropped.
		try {
			chatListDb = new ChatListDatabase(getActivity().getBaseContext(),
					nickname.toLowerCase(), 1);
		} catch (Exception e) {
		}
		messages = new ArrayList<ChatMessage>();
		messages.clear();

		Cursor chatListCursor = null;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		// Only the date, in day-month-year form, is written to a new tbl_chatList row; its time
		// column gets the literal text 'null'.
		String date = dateFormat.format(cal.getTime());
		String time = timeFormat.format(cal.getTime());

		isRealChat = false;
		// Only an empty lookup result leads to a new chat list entry
		boolean istablealreadycreated = true;

		if (!(chatId.contains("3xcds"))) {
			isRealChat = true;
		}
		if (isRealChat) {

			// sqlEscapeString wraps the id in quotes and doubles any single quote, so an id it's
			// becomes 'it''s' in the query.
			String query = "SELECT * FROM tbl_chatList WHERE nn = "
					+ DatabaseUtils.sqlEscapeString(chatId);

			try {
				chatListCursor = chatListDb.query(query);

				System.out.println("getcount: " + chatListCursor.getCount()
						+ " getcolumncount: " + chatListCursor.getColumnCount());

				if (chatListCursor != null) {
					// Zero rows leads to the insert below; more than one row matches neither
					// branch, so nothing is updated or inserted.
					if (chatListCursor.getCount() == 0) {

					}

					else {

						// With exactly one row whose nn equals chatId, that row's picture_path is
						// overwritten with the current path; String.valueOf turns a null path into
						// the text "null", so a chat opened without picpath stores "null".
						if (chatListCursor.getCount() == 1) {
							if (chatListCursor.getColumnCount() > 0) {

								chatListCursor.moveToLast();
								String listedNn = chatListCursor.getString(chatListCursor
										.getColumnIndexOrThrow("nn"));
								System.out.println("n: " + listedNn + " id: " + chatId);
								if (chatId.equals(listedNn)) {

									try {
										String updateQuery = "UPDATE tbl_chatList SET picture_path = "
												+ DatabaseUtils.sqlEscapeString(String.valueOf(picturePath))
												+ " WHERE nn = "
												+ DatabaseUtils.sqlEscapeString(chatId);
										chatListDb.execute(updateQuery);
										chatListDb.database.close();

										// Announces the change on "refresh_chatList" so receivers
										// of that action can reload.
										intent = new Intent("refresh_chatList");
										LocalBroadcastManager.getInstance(
												getActivity()).sendBroadcast(
												intent);
									} catch (Exception e) {

									}
								}
							}
						}
					}
				}
				chatListCursor.close();
				chatListDb.database.close();
			} catch (Exception e) {

			}

			// After the try, chatListCursor is non-null only if the query worked, so a failed query never
			// leads to an insert.
			if (chatListCursor != null) {
				if (chatListCursor.getCount() == 0) {
					istablealreadycreated = false;
					chatListCursor.close();
				}
			}

			if (istablealreadycreated == false) {

				// For chat Shop42 with no picture path, the values are 'null', '', today's date,
				// 'Shop42', '', 'null' and '0': no message text or product id yet, with the id and
				// path escaped.
				String insertQuery = "INSERT INTO tbl_chatList(time,msg,date,nn,product_id,picture_path,new_msg) values ("
						+ "'null'"
						+ ","
						+ "'"
						+ ""
						+ "'"
						+ ","
						+ "'"
						+ date
						+ "'"
						+ ","
						+ DatabaseUtils.sqlEscapeString(chatId)
						+ ","
						+ "'"
						+ ""
						+ "'"
						+ ","
						+ DatabaseUtils.sqlEscapeString(String.valueOf(picturePath))
						+ "," + "'0')";
				chatListDb.execute(insertQuery);
				chatListDb.database.close();

				intent = new Intent("refresh_chatList");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
						intent);
			}
		}

		// Final cleanup on every path; when chatListCursor or chatListDb is null, as for the
		// default id, the exception is dropped.
		try {
			chatListCursor.close();
			chatListDb.database.close();
		} catch (Exception e) {
		}

		// The header shows the raw chat id, including the default one.
		nNameTextView.setText(chatId);

		// Each image loads on its own thread, and only when its path is non-empty; each runnable
		// is handed this fragment.
		if (picturePath != null && !picturePath.equalsIgnoreCase("")) {
			pictureThread = new Thread(new PictureLoadRunnable(this));
			pictureThread.start();
		}

		if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
			imageThread = new Thread(new ImageLoadRunnable(this));
			imageThread.start();
		}

		if (isRealChat) {

			nNameTextView.setText(chatId);
			loadMessages();

		}

		// Runs for every chat, so the default id also gets its message table read.
		loadMessages();

		/*
		 * CHAT LISTENERS
		 */
		chatEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the input ends selection mode and clears selectedIds; the click handler
				// below does the same for taps on a field that already has focus.
				if (hasFocus && actionMode != null) {
					actionMode.finish();
					selectedIds.clear();
					return;
				}

			}
		});

		chatEditText.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				if (actionMode != null) {
					actionMode.finish();
					selectedIds.clear();
					return;
				}

			}
		});

		smileyImageButton.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				int version = android.os.Build.VERSION.SDK_INT;

				// Selection mode is ended here without returning, so the same tap still toggles
				// the panel.
				if (actionMode != null) {
					actionMode.finish();
					selectedIds.clear();
				}

				// Any state other than 1 (0 at start, 2 after hiding) opens the panel and shows
				// the keyboard icon; state 1 hides the panel and restores the smiley icon.
				if (emojiPanelState != 1) {
					emojiPanelState = 1;
					emojicons.setVisibility(View.VISIBLE);

					// JELLY_BEAN_MR2 and later use setBackground, older releases the deprecated
					// setBackgroundDrawable; the same split repeats in the list listeners.
					if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
						smileyImageButton.setBackground(getResources()
								.getDrawable(
										R.drawable.ic_action_keyboard_holo_light));
					} else {
						smileyImageButton.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.ic_action_keyboard_holo_light));
					}

				} else {
					emojiPanelState = 2;
					emojicons.setVisibility(View.GONE);
					if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
						smileyImageButton.setBackground(getResources()
								.getDrawable(R.drawable.com_smiley));
					} else {
						smileyImageButton.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.com_smiley));
					}
				}

			}
		});

		// With selection mode active, a tap flips that row's selection, updates selectedIds and
		// the mode through selectMessage, and sets the row's background; otherwise an open emoji
		// panel is closed. The keyboard is hidden in every case.
		chatList.setOnItemClickListener(new OnItemClickListener() {
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view,
					int position, long id) {

				int version = android.os.Build.VERSION.SDK_INT;

				if (actionMode != null) {
					ChatMessage message = (ChatMessage) adapter
							.getItem(position);
					String msgId = message.getMsgId();
					// A row with no entry in selectedStates counts as unselected, so the first tap
					// on it selects it.
					if (adapter.selectedStates.get(position) != null
							&& adapter.selectedStates.get(position)) {
						adapter.selectedStates.put(position, false);
						selectMessage(position, msgId);
						view.setSelected(false);
						view.setBackgroundResource(android.R.color.transparent);
					} else {
						adapter.selectedStates.put(position, true);
						selectMessage(position, msgId);
						view.setSelected(true);
						view.setBackgroundResource(R.drawable.list_selector);
					}
				}

				else if (emojiPanelState == 1) {
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(chatEditText.getWindowToken(),
							0);
					emojiPanelState = 2;
					emojicons.setVisibility(View.GONE);
					if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
						smileyImageButton.setBackground(getResources()
								.getDrawable(R.drawable.com_smiley));
					} else {
						smileyImageButton.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.com_smiley));
					}
				}
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(chatEditText.getWindowToken(), 0);
			}
		});

		// Closes an open emoji panel and hides the keyboard. Then, only when the adapter reports
		// zero or one view types, flips the row's selection and calls selectMessage, which starts
		// selection mode on the first chosen row. Returning true in both branches marks the long
		// press as handled.
		chatList.setOnItemLongClickListener(new OnItemLongClickListener() {

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterview,
					View view, int position, long id) {

				int version = android.os.Build.VERSION.SDK_INT;

				if (emojiPanelState == 1) {
					emojiPanelState = 2;
					emojicons.setVisibility(View.GONE);

					if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
						smileyImageButton.setBackground(getResources()
								.getDrawable(R.drawable.com_smiley));
					} else {
						smileyImageButton.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.com_smiley));
					}

				}
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(chatEditText.getWindowToken(), 0);

				// With two or more view types the long press selects nothing.
				int viewTypeCount = adapter.getViewTypeCount();
				if (viewTypeCount == 0 || viewTypeCount == 1) {
					if (adapter.selectedStates.get(position) != null
							&& adapter.selectedStates.get(position)) {
						adapter.selectedStates.put(position, false);
						view.setSelected(false);
					} else {
						adapter.selectedStates.put(position, true);
						view.setSelected(true);
					}

					ChatMessage message = (ChatMessage) adapter
							.getItem(position);
					String msgId = message.getMsgId();
					selectMessage(position, msgId);

					return true;
				}
				return true;
			}
		});

		// While selection mode is active, a tap only ends it and clears selectedIds; a tap outside
		// selection mode sends through a SendMessageClickListener built on this fragment.
		sendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (actionMode != null) {
					actionMode.finish();
					selectedIds.clear();
					return;
				}
				new SendMessageClickListener(Fragment_Chat.this).onClick(v);
			}
		});

	}

	/**
	 * Inflates the layout and registers five local receivers, each holding this fragment;
	 * onDestroyView unregisters the same five, so the two methods must stay paired or a destroyed
	 * view would still get broadcasts.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat2, container, false);

		// Actions handled: clear_actionmode ends selection, defaultlistener_sending and
		// fragChat_refreshList reload messages, smiley stores an emoji and runs a UI runnable, and
		// smiley_back runs the smiley-back runnable.
		clearFilter = new IntentFilter("clear_actionmode");
		actionModeReceiver = new FragmentChatActionmodeReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				actionModeReceiver, clearFilter);

		defaultFilter = new IntentFilter("defaultlistener_sending");
		defaultReceiver = new FragmentChatReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				defaultReceiver, defaultFilter);

		System.out.println("smiley receiver");
		smileyFilter = new IntentFilter("smiley");
		smileyReceiver = new FragmentChatSmileyReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				smileyReceiver, smileyFilter);

		System.out.println("smileyback receiver");
		smileyBackFilter = new IntentFilter("smiley_back");
		smileyBackReceiver = new FragmentChatSmileyBackReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				smileyBackReceiver, smileyBackFilter);

		System.out.println("refresh Listview broadcast receiver");
		refreshFilter = new IntentFilter("fragChat_refreshList");
		refreshReceiver = new FragmentChatRefreshListviewReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				refreshReceiver, refreshFilter);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The emoji fragment is removed with commitAllowingStateLoss, so the removal still goes
		// through when the activity has already saved its state.
		Fragment smileys = getFragmentManager().findFragmentById(
				R.id.emojicons);
		if (smileys != null)
			getFragmentManager().beginTransaction().remove(smileys)
					.commitAllowingStateLoss();

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				actionModeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				smileyBackReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				smileyReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				defaultReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				refreshReceiver);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
