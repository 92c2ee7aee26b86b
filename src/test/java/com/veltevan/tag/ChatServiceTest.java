package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Collections;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.Backend;
import server.ChatServer;

/** The chat service against prosody, with Yuri as a second chat client (a plain Smack connection). */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest extends ChatTestBase {

	/** The service logs in to the chat server and registers the device for push. */
	@Test
	public void serviceGoesOnlineAndRegistersForPush() throws Exception {
		startService();
		assertTrue(ConnectionManager.getInstance().getConnection().getUser().startsWith("xena@www.shopserver.example"));
		AppTestSupport.waitFor(() -> !backend.user("Xena").gcmRegId.isEmpty());
		assertEquals(app.getSharedPreferences("MyPref", 0).getString("registration_id", ""), backend.user("Xena").gcmRegId);
	}

	/** Partner side: Yuri's message is stored, marks the conversation unread and is acknowledged. */
	@Test
	public void incomingMessageIsStoredAndAcknowledged() throws Exception {
		startService();
		yuriOnline();
		Message m = new Message("xena@www.shopserver.example", Message.Type.chat);
		m.setBody("B1" + SEP + "10:00:00" + SEP + "18-12-2026" + SEP + "it's me" + SEP + "yuri.png");
		yuri.sendPacket(m);
		assertEquals("###MSGID###,B1", yuriReceives());
		ChatDatabase store = new ChatDatabase(app, "Xena_yuri", "yuri", 1);
		waitLong(() -> "it's me".equals(query(store.query("SELECT * FROM yuri WHERE MSGID = 'B1'"), "msg")));
		ChatListDatabase list = new ChatListDatabase(app, "xena", 1);
		waitLong(() -> "1".equals(query(list.query("SELECT * FROM tbl_chatList WHERE nn = 'yuri'"), "new_msg")));
		assertEquals("yuri.png", query(list.query("SELECT * FROM tbl_chatList"), "picture_path"));
	}

	/** Partner side: Yuri and Zed write at the same moment; each message is filed under its sender. */
	@Test
	public void messagesFromTwoPartnersAtOnceAreFiledUnderTheirSender() throws Exception {
		backend.addUser("Zed", "85293330000", "zed12345", "zed@mail.example");
		startService();
		yuriOnline();
		XMPPConnection zed = connected();
		zed.login("zed", "zed@mail.example");
		try {
			for (int i = 0; i < 5; i++) {
				for (XMPPConnection from : new XMPPConnection[]{yuri, zed}) {
					String nick = from.getUser().split("@")[0];
					Message m = new Message("xena@www.shopserver.example", Message.Type.chat);
					m.setBody(nick + i + SEP + "10:00:0" + i + SEP + "18-12-2026" + SEP + "from " + nick + SEP + nick + ".png");
					from.sendPacket(m);
				}
			}
			ChatDatabase yuriStore = new ChatDatabase(app, "Xena_yuri", "yuri", 1), zedStore = new ChatDatabase(app, "Xena_zed", "zed", 1);
			waitLong(() -> "5".equals(query(yuriStore.query("SELECT COUNT(*) AS n FROM yuri WHERE msg = 'from yuri' AND nnOtherParty = 'yuri'"), "n"))
					&& "5".equals(query(zedStore.query("SELECT COUNT(*) AS n FROM zed WHERE msg = 'from zed' AND nnOtherParty = 'zed'"), "n")));
			ChatListDatabase list = new ChatListDatabase(app, "xena", 1);
			waitLong(() -> "2".equals(query(list.query("SELECT COUNT(DISTINCT nn) AS n FROM tbl_chatList"), "n")));
			assertEquals("0", query(list.query("SELECT COUNT(*) AS n FROM tbl_chatList WHERE msg <> 'from ' || lower(nn)"), "n"));
		} finally {
			zed.disconnect();
		}
	}

	/** Sender side, through the broadcast Fragment_Chat sends: resent until acknowledged. */
	@Test
	public void unacknowledgedMessageIsResentUntilAcked() throws Exception {
		MessageDatabase outbox = new MessageDatabase(app, "xena", 1);
		outbox.execute("INSERT INTO cdb_table (MSGID,timestamp,date,name_of_conDB,received_or_sent,acked_or_not,nickname,msg) "
				+ "values ('A1','09:00:00','18-12-2026','sent','xena_conDB','0','Yuri','hello Yuri')");
		yuriOnline();
		startService();
		String body = yuriReceives();
		assertEquals("A1" + SEP + "09:00:00" + SEP + "18-12-2026" + SEP + "hello Yuri" + SEP + "NULL", body);
		Message ack = new Message("xena@www.shopserver.example", Message.Type.chat);
		ack.setBody("###MSGID###,A1");
		yuri.sendPacket(ack);
		waitLong(() -> "1".equals(query(outbox.query("SELECT * FROM cdb_table WHERE MSGID = 'A1'"), "acked_or_not")));
	}

	/** "kill_service" (sent at log-out) disconnects; a reconnect push brings the running service back online. */
	@Test
	public void logoutDisconnectsAndReconnectPushReconnects() throws Exception {
		startService();
		AppTestSupport.waitFor(() -> !backend.user("Xena").gcmRegId.isEmpty());
		XMPPConnection first = ConnectionManager.getInstance().getConnection();
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("kill_service"));
		waitLong(() -> !service.get().isConnectedAndAuthenticated());
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, velteVan_service.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		String push = yuriWritesToXena(backend.user("Xena").gcmRegId);
		assertEquals("###_tag_xmpp_connect_###,Yuri", push);
		AppTestSupport.push(push);
		waitLong(() -> ConnectionManager.getInstance().getConnection() != first && service.get().isConnectedAndAuthenticated());
	}

	/** A reconnect push or the device boot start the service when it is not running. */
	@Test
	public void pushAndBootStartTheService() throws Exception {
		backend.user("Xena").gcmRegId = "reg-xena";
		AppTestSupport.push(yuriWritesToXena("reg-xena"));
		assertEquals(velteVan_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(velteVan_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/**
	 * Yuri, in the app, writes to Xena (the chat page's send button), which asks the backend to wake
	 * Xena's device (/chat_gcm.php); then the app is Xena's again. Returns the push her device gets.
	 */
	String yuriWritesToXena(String xenasDevice) throws Exception {
		AppTestSupport.loginAs(app, "Yuri", "yuri@mail.example");
		userpage page = Robolectric.buildActivity(userpage.class).setup().get();
		page.loadChatFragment("Xena", "NULL");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		((android.widget.EditText) page.findViewById(R.id.editEmojicon)).setText("are you there?");
		page.findViewById(R.id.imgBtn_advsearch_frag_store).performClick();
		AppTestSupport.waitFor(() -> !backend.pushesFor(xenasDevice).isEmpty());
		AppTestSupport.loginAs(app, "Xena", "xena@mail.example");
		return backend.pushesFor(xenasDevice).get(0);
	}
}
