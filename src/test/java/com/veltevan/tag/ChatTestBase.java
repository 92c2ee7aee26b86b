package com.veltevan.tag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.Backend;
import server.ChatServer;

/** Shared by the chat tests: prosody, the backend stand-in with Xena (logged in) and Yuri, Yuri as a second chat client. */
abstract class ChatTestBase {
	static final String SEP = "sipsepchipnip";
	Backend backend;
	Application app;
	ServiceController<velteVan_service> service;
	XMPPConnection yuri;
	PacketCollector yuriInbox;

	@BeforeClass
	public static void chatServer() {
		assertTrue(ChatServer.start());
	}

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		backend.addUser("Xena", "85291110000", "xena123", "xena@mail.example");
		backend.addUser("Yuri", "85292220000", "yuri12345", "yuri@mail.example");
		app = RuntimeEnvironment.getApplication();
		AppTestSupport.loginAs(app, "Xena", "xena@mail.example");
	}

	@After
	public void tearDown() {
		if (service != null) service.destroy();
		if (ConnectionManager.getInstance().getConnection() != null) {
			ConnectionManager.getInstance().getConnection().disconnect();
			ConnectionManager.getInstance().setConnection(null);
		}
		if (yuri != null) yuri.disconnect();
	}

	void startService() throws Exception {
		service = Robolectric.buildService(velteVan_service.class).create().startCommand(0, 1);
		waitLong(() -> service.get().isConnectedAndAuthenticated());
	}

	/** A plain Smack client connected to the chat server, not logged in yet. */
	static XMPPConnection connected() throws Exception {
		ConnectionConfiguration c = new ConnectionConfiguration("127.0.0.1", 5222, "www.shopserver.example");
		c.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection connection = new XMPPConnection(c);
		connection.connect();
		return connection;
	}

	void yuriOnline() throws Exception {
		yuri = connected();
		yuriInbox = yuri.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		yuri.login("yuri", "yuri@mail.example");
	}

	String yuriReceives() {
		for (long until = System.currentTimeMillis() + 25000; System.currentTimeMillis() < until;) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Message m = (Message) yuriInbox.nextResult(100);
			if (m != null) return m.getBody();
		}
		return null;
	}

	static void waitLong(java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
			try {
				AppTestSupport.waitFor(condition);
			} catch (AssertionError e) {
				if (i == 2) throw e;
			}
		}
	}

	String query(Cursor c, String column) {
		String v = c.moveToLast() ? c.getString(c.getColumnIndex(column)) : null;
		c.close();
		return v;
	}

}
