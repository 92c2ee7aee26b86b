/*
 * Stand-in for Google Play services' GoogleCloudMessaging (GCM push), which can't be had here.
 * A plain push-service stand-in: register() gives a registration id made from the app's package and
 * the sender ids; getMessageType() reads the "message_type" extra of a delivered push intent
 * (absent = an ordinary message, as with the real service). Push messages are delivered to the app
 * as the real service does: a broadcast with action com.google.android.c2dm.intent.RECEIVE and the
 * payload in extras, to GcmBroadcastReceiver.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private static GoogleCloudMessaging instance;
	private final Context context;
	private String registrationId;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	public synchronized String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0) {
			throw new IOException("MISSING_SENDER");
		}
		registrationId = "APA91-" + context.getPackageName() + "-" + String.join("-", senderIds);
		return registrationId;
	}

	public synchronized void unregister() throws IOException {
		registrationId = null;
	}

	public String getMessageType(Intent intent) {
		if (intent == null || !"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			return null;
		}
		String type = intent.getStringExtra("message_type");
		return type != null ? type : MESSAGE_TYPE_MESSAGE;
	}
}
