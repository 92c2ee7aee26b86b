package com.veltevan.tag;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;

/**
 * Keeps the user online for chat: logs in to the XMPP server as the user's nickname, receives
 * messages through ChatPacketListener, sends what Fragment_Chat broadcasts ("mainactivity_sending"),
 * resends unacknowledged messages on a timer, reconnects on "GCM_login", disconnects on
 * "kill_service" and registers the device for push.
 */
public class velteVan_service extends Service {
	/** The XMPP domain (prosody VirtualHost); the server itself is reached at prefs ip_address. */
	static final String SERVICE_NAME = "www.shopserver.example";
	static final int XMPP_PORT = 5222;
	/** Fields of a chat message body, in the order MSGID, time, date, msg, picpath. */
	static final String SEPARATOR = "sipsepchipnip";
	static final long RESEND_PERIOD = 10000;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String senderNick;
	MessageDatabase messageDatabase;
	ChatDatabase store;
	ChatListDatabase chatListDb;
	Intent intent;
	Context appContext;
	GoogleCloudMessaging gcm;
	String registrationId, senderId = "tag-chat";
	String ipAddress, username, emailAddress, emailDomain, imagePath;
	String lastMessageId;
	Set<String> messageIds = Collections.synchronizedSet(new HashSet<String>());
	Handler handler;
	Timer timer;
	ContactsObserver contactsObserver;
	BroadcastReceiver sendingReceiver, gcmLoginReceiver;
	broadcastreceiver_kill_service killReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		handler = new Handler(Looper.getMainLooper());
		prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		username = prefs.getString("nname", "");
		emailAddress = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		ipAddress = prefs.getString("ip_address", "");
		imagePath = prefs.getString("img_path", "");

		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		sendingReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, final Intent intent) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						sendMessageWithDetails(intent.getStringExtra("id"), intent.getStringExtra("msg"),
								intent.getStringExtra("MSGID"), intent.getStringExtra("time"),
								intent.getStringExtra("date"), prefs.getString("img_path", ""));
					}
				}).start();
			}
		};
		lbm.registerReceiver(sendingReceiver, new IntentFilter("mainactivity_sending"));
		gcmLoginReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				new StartupTask(velteVan_service.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		};
		lbm.registerReceiver(gcmLoginReceiver, new IntentFilter("GCM_login"));
		killReceiver = new broadcastreceiver_kill_service();
		lbm.registerReceiver(killReceiver, new IntentFilter("kill_service"));

		new StartupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		timer = new Timer();
		timer.schedule(new RefreshTimerTask(this), RESEND_PERIOD, RESEND_PERIOD);
		contactsObserver = new ContactsObserver(this);
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
		new ContactsUploadTask(this).execute();
		new RegisterDeviceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.unregisterReceiver(sendingReceiver);
		lbm.unregisterReceiver(gcmLoginReceiver);
		lbm.unregisterReceiver(killReceiver);
		getContentResolver().unregisterContentObserver(contactsObserver);
		new Thread(new ConnectionDisconnectRunnable(this)).start();
		super.onDestroy();
	}

	boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	boolean isConnectedAndAuthenticated() {
		XMPPConnection connection = ConnectionManager.getInstance().getConnection();
		return connection != null && connection.isConnected() && connection.isAuthenticated();
	}

	/**
	 * Connects to the chat server at ip_address (without any ":port"), port 5222, and logs in as
	 * the lower-cased nickname with the password email_add + "@" + email_domain, the rule the
	 * server uses when it creates the chat account at registration.
	 */
	void goOnline() {
		try {
			SmackConfiguration.setLocalSocks5ProxyEnabled(false);
			ConnectionConfiguration config = new ConnectionConfiguration(ipAddress.split(":")[0], XMPP_PORT, SERVICE_NAME);
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			XMPPConnection connection = new XMPPConnection(config);
			ConnectionManager.getInstance().setConnection(connection);
			connection.connect();
			connection.login(username.toLowerCase(), emailAddress + "@" + emailDomain);
			connection.addPacketListener(new ChatPacketListener(this), new MessageTypeFilter(Message.Type.chat));
		} catch (Exception e) {
			System.out.println("XMPP login failed: " + e);
		}
	}

	void sendChatMessage(String body, String toNick) {
		try {
			Message message = new Message(toNick.toLowerCase() + "@" + SERVICE_NAME, Message.Type.chat);
			message.setBody(body);
			ConnectionManager.getInstance().getConnection().sendPacket(message);
		} catch (Exception e) {
			System.out.println("XMPP send failed: " + e);
		}
	}

	void sendMessageWithDetails(String toNick, String msg, String msgId, String time, String date, String picPath) {
		sendChatMessage(msgId + SEPARATOR + time + SEPARATOR + date + SEPARATOR + msg + SEPARATOR + picPath, toNick);
	}

	/** Disconnects from the chat server when the user logs out. */
	class broadcastreceiver_kill_service extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			new Thread(new KillServiceDisconnectRunnable(this)).start();
		}
	}
}
