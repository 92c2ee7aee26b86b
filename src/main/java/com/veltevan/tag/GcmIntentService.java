/*
 * Processes Google Cloud Messaging intents on the IntentService worker thread, acting only for a
 * user whose stored nickname and email in the MyPref preferences are non-empty. The message text
 * is split on commas, and its first token picks an action: starting velteVan_service or signalling
 * it with a GCM_login local broadcast, refreshing a buy list through a local broadcast, or posting
 * an offer notification built from the next three tokens. Whether a notification makes a sound
 * depends on the stored volume, whether the screen is on and whether this app's task is on top.
 * Every intent ends with GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.veltevan.tag;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
	/**
	 * Posts notification id 0 with sound and vibration. The silent variant uses the same id, so
	 * each new notification replaces the previous one. Tapping it opens userpage with CLEAR_TOP
	 * and SINGLE_TOP, reusing an instance already on top rather than stacking another, and the
	 * notification clears itself after the tap.
	 */
	private static void showNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		NotificationManager notification_manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.tag_logo_144,message, when);
		String title = context.getString(R.string.app_name);
		Intent notify_intent = new Intent(context, userpage.class);
		notify_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with no flags means both notification methods ask for the same
		// PendingIntent to userpage.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notify_intent, 0);
		notification.setLatestEventInfo(context, title, message, pendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification_manager.notify(0, notification);
	}
	SharedPreferences preferences;
	String ipAddress,nickname,email,emailDomain;
	public GcmIntentService() {
		super("GcmIntentService");
	}

	/**
	 * Walks every running service (Integer.MAX_VALUE removes the count limit), compares class
	 * names and stops at the first match.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		boolean value = false;
		for (RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				value = true;
				break;
			}
		}
		return value;
	}

	/**
	 * Same as showNotification without DEFAULT_SOUND, so it only vibrates. It also uses id 0,
	 * replacing any notification already shown.
	 */
	private static void showSilentNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		NotificationManager notification_manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.tag_logo_144,message, when);
		String title = context.getString(R.string.app_name);
		Intent notify_intent = new Intent(context, userpage.class);    //the class which opens after the notification
		notify_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notify_intent, 0);
		notification.setLatestEventInfo(context, title, message, pendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification_manager.notify(0, notification);
	}
	@SuppressWarnings("deprecation")
	private boolean isScreenOn() 
	{  
		// Reads the deprecated PowerManager.isScreenOn flag; callers use a dark screen as one of
		// the cases for a sounding notification.
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);  

		return pm.isScreenOn();
	} 
	/**
	 * Returns true when the top activity of the first task from getRunningTasks(1) belongs to this
	 * app's package, compared ignoring case.
	 */
	public boolean isAppInForeground(){
		// no task: the app was woken by the push alone (after boot, or after it was closed)
		if (((ActivityManager)getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1).isEmpty()) return false;
		boolean isInForeGround = true; 
		if (!getPackageName().equalsIgnoreCase(((ActivityManager)getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName())){
			isInForeGround = false;
		}
		return (getPackageName().equalsIgnoreCase(((ActivityManager)getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName()));
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) {
			// Only MESSAGE_TYPE_MESSAGE intents do any work; send-error and deleted types pass
			// through empty branches to the final completeWakefulIntent.
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// Preferences are reread for each message, so values written by MainActivity take
				// effect on the next push.
				preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
				ipAddress = preferences.getString("ip_address", "");
				nickname= preferences.getString("nname", "");
				email= preferences.getString("email_add", "");
				emailDomain= preferences.getString("email_domain", "");
				// Pushes are dropped unless both the stored nickname and email are non-empty;
				// MainActivity writes both after a successful login.
				if (nickname!=null && email!=null && !nickname.equalsIgnoreCase("") && !email.equalsIgnoreCase("")) {
					// The message extra is a comma list made of a command token followed, for
					// offer commands, by price, user and item name. Offer commands need at least
					// four tokens, and an item name containing a comma keeps only the part before
					// it.
					String[] contents= extras.getString("message").trim().toString().split(",");
					if (contents[0].equalsIgnoreCase(
							"###_tag_xmpp_connect_###")) {
						// If the service is not running it is started; if it already runs, a
						// GCM_login local broadcast is sent instead.
						Boolean serviceRunning = isServiceRunning(velteVan_service.class);
						if (!serviceRunning) {
							startService(
									new Intent(getBaseContext(),
											velteVan_service.class));
						}
						if (serviceRunning) {
							Intent local_intent = new Intent("GCM_login");
							LocalBroadcastManager local_bcaster = LocalBroadcastManager.getInstance(this);
							local_bcaster.sendBroadcast(local_intent);
						}
					}
					if (contents[0].equalsIgnoreCase(
							"###_new_offer_###")) {
						// Example: "###_new_offer_###, 25 ,buyer1, lamp" gives price 25, user
						// buyer1, item lamp and the text "buyer1 offered $25 for lamp".
						String price = contents[1].trim().toString();
						String user = contents[2].trim().toString();
						String itemName = contents[3].trim().toString();
						boolean inForeground = isAppInForeground();
						boolean screenOn = isScreenOn();
						// This rule repeats for each command. With the screen off, or with the app
						// not on top, volume 1 gets a sounding notification. When the screen is on
						// and the app is on top, the silent variant is used. Volume 0 is always
						// silent, and any other volume value posts nothing.
						if (!screenOn) {
							preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
							// Volume defaults to 0, so an unset volume gives vibration-only
							// notifications; MainActivity stores 1 on first launch.
							int volume = preferences.getInt("volume", 0);
							if (volume == 1) {
								showNotification(
										getBaseContext(),
										user + " offered $" + price
												+ " for "
												+ itemName);
							}
							if (volume == 0) {
								showSilentNotification(
										getBaseContext(),
										user + " offered $" + price + " for " + itemName);
							}
						}
						if (screenOn) {
							if (inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showSilentNotification(
											getBaseContext(),
											user + " offered $" + price
													+ " for "
													+ itemName);
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											user + " offered $" + price + " for " + itemName);
								}
							}

							if (!inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showNotification(
											getBaseContext(),
											user + " offered $" + price
													+ " for "
													+ itemName);
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											user + " offered $" + price + " for " + itemName);
								}
							}
						}
					}
					
					if (contents[0].equalsIgnoreCase(
							"###_update_buy_###")) {
						// The buy list is told to refresh first through a frag_buy_refresh local
						// broadcast, which reaches only receivers registered in this process. Then
						// a fixed text is posted under the same volume, screen and foreground
						// rules.
						Intent local_intent = new Intent("frag_buy_refresh");
						LocalBroadcastManager local_bcaster = LocalBroadcastManager.getInstance(this);
						local_bcaster.sendBroadcast(local_intent);
						boolean inForeground = isAppInForeground();
						boolean screenOn = isScreenOn();
						if (!screenOn) {
							preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
							int volume = preferences.getInt("volume", 0);
							if (volume == 1) {
								showNotification(
										getBaseContext(),
										"Tag found new items!");
							}
							if (volume == 0) {
								showSilentNotification(
										getBaseContext(),
										"Tag found new items!");
							}
						}
						if (screenOn) {
							if (inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showSilentNotification(
											getBaseContext(),
											"Tag found new items!");
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											"Tag found new items!");
								}
							}

							if (!inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showNotification(
											getBaseContext(),
											"Tag found new items!");
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											"Tag found new items!");
								}
							}
						}
					}
					
					if (contents[0].equalsIgnoreCase(
							"###_offer_updated_###")) {
						// Same token layout and notification rules as a new offer, with "increased
						// offer to" wording.
						String price = contents[1].trim().toString();
						String user = contents[2].trim().toString();
						String itemName = contents[3].trim().toString();
						boolean inForeground = isAppInForeground();
						boolean screenOn = isScreenOn();
						if (!screenOn) {
							preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
							int volume = preferences.getInt("volume", 0);
							if (volume == 1) {
								showNotification(
										getBaseContext(),
										user + " increased offer to $" + price
												+ " for "
												+ itemName);
							}
							if (volume == 0) {
								showSilentNotification(
										getBaseContext(),
										user + " increased offer to $" + price + " for " + itemName);
							}
						}
						if (screenOn) {
							if (inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showSilentNotification(
											getBaseContext(),
											user + " increased offer to $" + price
													+ " for "
													+ itemName);
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											user + " increased offer to $" + price + " for " + itemName);
								}
							}

							if (!inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showNotification(
											getBaseContext(),
											user + " increased offer to $" + price
													+ " for "
													+ itemName);
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											user + " increased offer to $" + price + " for " + itemName);
								}
							}
						}
					}
					
					if (contents[0].equalsIgnoreCase(
							"###_offer_accepted_###")) {
						// Same token layout and rules again, here telling the receiver that the
						// user accepted their offer.
						String price = contents[1].trim().toString();
						String user = contents[2].trim().toString();
						String itemName = contents[3].trim().toString();
						boolean inForeground = isAppInForeground();
						boolean screenOn = isScreenOn();
						if (!screenOn) {
							preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
							int volume = preferences.getInt("volume", 0);
							if (volume == 1) {
								showNotification(
										getBaseContext(),
										user + " accepted your offer of $" + price
												+ " for "
												+ itemName);
							}
							if (volume == 0) {
								showSilentNotification(
										getBaseContext(),
										user + " accepted your offer of $" + price + " for " + itemName);
							}
						}
						if (screenOn) {
							if (inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showSilentNotification(
											getBaseContext(),
											user + " accepted your offer of $" + price
													+ " for "
													+ itemName);
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											user + " accepted your offer of $" + price + " for " + itemName);
								}
							}

							if (!inForeground) {
								preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
								int volume = preferences.getInt("volume", 0);
								if (volume == 1) {
									showNotification(
											getBaseContext(),
											user + " accepted your offer of $" + price
													+ " for "
													+ itemName);
								}
								if (volume == 0) {
									showSilentNotification(
											getBaseContext(),
											user + " accepted your offer of $" + price + " for " + itemName);
								}
							}
						}
					}
				}
			}
		}
		// Placed outside all branches so dropped, ignored and handled intents all reach it.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

}
