package com.veltevan.tag;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/**
 * Shared by the tests: the backend stand-in on port 80 (www.shopserver.example is 127.0.0.1
 * through stubs/hosts), a logged-in user's prefs, a bounded wait for background work, and the
 * delivery of a push.
 */
final class AppTestSupport {

	private AppTestSupport() {
	}

	/** The running backend stand-in, emptied; started on first use. */
	static Backend backend() throws Exception {
		Backend backend = Backend.current();
		if (backend == null) {
			return Backend.start(80);
		}
		backend.reset();
		return backend;
	}

	/** Writes the prefs that a successful login writes, as MainActivity does. */
	static void loginAs(Context context, String nickname, String email) {
		String[] parts = email.split("@");
		context.getSharedPreferences("MyPref", 0).edit()
				.putString("ip_address", "www.shopserver.example")
				.putString("nname", nickname)
				.putString("email_add", parts[0])
				.putString("email_domain", parts[1])
				.putString("img_path", "NULL")
				.putInt("log_state", 1)
				.putInt("tutorial", 1)
				.commit();
	}

	/**
	 * Runs the main looper until the condition holds (a condition that throws, e.g. on a view not
	 * set up yet, does not hold yet); fails after twenty seconds.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long until = System.currentTimeMillis() + 20000;
		RuntimeException last = null;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.getAsBoolean()) {
					return;
				}
			} catch (RuntimeException e) {
				last = e;
			}
			if (System.currentTimeMillis() > until) {
				throw new AssertionError("condition not reached in 20 s", last);
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Delivers a push message as the push service does (the RECEIVE broadcast to GcmBroadcastReceiver,
	 * which starts GcmIntentService) and returns the text of the last notification shown, or null.
	 */
	static String push(String message) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message));
		shadowOf(Looper.getMainLooper()).idle();
		Intent toService = shadowOf(app).getNextStartedService();
		while (!toService.getComponent().getClassName().equals(GcmIntentService.class.getName())) {
			toService = shadowOf(app).getNextStartedService();
		}
		Robolectric.buildIntentService(GcmIntentService.class, toService).create().get().onHandleIntent(toService);
		shadowOf(Looper.getMainLooper()).idle();
		java.util.List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		return shown.isEmpty() ? null : String.valueOf(shown.get(0).tickerText);
	}
}
