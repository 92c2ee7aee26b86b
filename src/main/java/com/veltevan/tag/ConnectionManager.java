package com.veltevan.tag;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Holds the one XMPP connection of the app; null before velteVan_service first goes online.
 */
public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();
	private XMPPConnection connection;

	public static ConnectionManager getInstance() {
		return instance;
	}

	public XMPPConnection getConnection() {
		return connection;
	}

	void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}
}
