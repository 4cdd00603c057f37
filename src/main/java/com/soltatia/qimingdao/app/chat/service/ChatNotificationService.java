package com.soltatia.qimingdao.app.chat.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.SplashActivity;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatNotificationService extends Service {
	protected static int notifyId = 1;
	protected WakeLock wakeLock;

	/**
	 * Unread count per sender key. The number of keys decides whether the notification names one
	 * sender or summarises all of them.
	 */
	Map unreadCounts = new HashMap(2);
	private NotificationManager notificationManager;
	private Notification notification;
	private Intent contentIntent;
	private Map notifiedSenders = new HashMap(2);
	private int notifyCount = 2;

	private ClearUnreadReceiver receiver = new ClearUnreadReceiver(this);

	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK | android.os.PowerManager.ON_AFTER_RELEASE,"QimingDao");
		}

	}

	/**
	 * Builds the notification for one more message from the sender but does not post it.
	 * notifyMessage does the posting.
	 */
	private void showNotification(String from, String alias, String msg) {
		// A sender not yet in the map starts at 0, so its first message counts as 1.
		int unreadCount = (unreadCounts.containsKey(from) ? (Integer) unreadCounts.get(from) : 0) + 1;
		unreadCounts.put(from, unreadCount);
		String title;
		if (unreadCounts.size() == 1) {
			// With a single sender the title is the alias, or the raw sender key when the alias is
			// null or empty.
			title = (alias == null || alias.length() == 0) ? from : alias;
		} else {
			title = getResources().getString(R.string.app_name);
		}
		if (PrefsHelper.getBoolean2(this, "ticker", true)) {
			// Cut at the first newline, or at 50 characters when longer. A 120-character line
			// becomes its first 50 characters plus " [...]".
			int n = msg.indexOf('\n');
			if (n < 0)
				n = 0;
			if (n > 50 || msg.length() > 50) // limit the tick ticker length to
												// 50 characters
				n = 50;
			String shortMsg = n > 0 ? msg.substring(0, n) + " [...]" : msg;
			String ticker = title + ": " + shortMsg;
		}
		notification = new Notification(R.drawable.icon, title,
				System.currentTimeMillis());
		String soundUri = PrefsHelper.getString2(this, "notification_sound_uri", null);
		// An unset or empty sound preference falls back to the default notification sound.
		if (TextUtils.isEmpty(soundUri)) {
			notification.defaults = Notification.DEFAULT_SOUND;
		} else {
			Uri soundUri2 = Uri.parse(soundUri);
			notification.sound = soundUri2;
		}
		Uri uri = Uri.parse(from);
		// With no stored space, a tap opens the splash screen instead of the main tabs.
		if (SessionStore.getSpace(AppContext.getInstance()) == null) {
			contentIntent = new Intent(this, SplashActivity.class);
		} else {
			contentIntent = new Intent(this, MainTabActivity.class);
		}
		contentIntent.setData(uri);
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				this.contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// With several senders the text shows sender and message totals. Three and two unread
		// messages from two senders give 2 senders and 5 messages.
		if (unreadCounts.size() != 1) {
			int numSenders = unreadCounts.size();
			int numMessages = 0;
			Iterator it = unreadCounts.keySet().iterator();
			while (it.hasNext()) {
				numMessages += (Integer) unreadCounts.get(it.next());
			}
			msg = String.format(getResources().getString(R.string.qmts_number_senders_messages), numSenders,
					numMessages);
		} else {
			// A single sender with more than one unread message gets the count appended, e.g.
			// "title (3" plus the unit text and ")".
			if (unreadCount > 1) {
				title += " (" + unreadCount + getString(R.string.unit_message) + ")";
			}
		}
		notification.setLatestEventInfo(this, title, msg, contentIntent);
		// This replaces every flag, so it must run before setLedLight adds the lights flag.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	public void initNotificationManager() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setLedLight() {
		// Before the first notification there is nothing to light (the socket may close first).
		if (notification != null && PrefsHelper.getBoolean2(
				this,
				"led", true)) {
			notification.ledARGB = Color.GREEN;
			// Green light, on for 300 ms and off for 1000 ms.
			notification.ledOnMS = 300;
			notification.ledOffMS = 1000;
			notification.flags = notification.flags
					| Notification.FLAG_SHOW_LIGHTS;
		}
	}

	/**
	 * Posts under the caller's id, so different ids keep separate notifications. The tap intent is
	 * empty.
	 */
	protected void showSimpleNotification(String cotent, int notificationID) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				getApplicationContext());
		builder.setSmallIcon(R.drawable.icon);
		builder.setContentTitle(getResources().getString(R.string.app_name));
		builder.setContentText(cotent);
		builder.setAutoCancel(true);
		Intent nullIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				nullIntent, 0);
		builder.setContentIntent(contentIntent);
		NotificationManager notifyManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		notifyManager.notify(notificationID, builder.build());
	}

	/**
	 * Nothing is shown when isReceiveAndNotice is true. Every call posts under id 0, so the newest
	 * chat notification replaces the previous one.
	 */
	protected void notifyMessage(String from, String alias, String msg,
			boolean isReceiveAndNotice) {
		if (isReceiveAndNotice) {
			return;
		}
		if (wakeLock != null)
			wakeLock.acquire();
		showNotification(from, alias, msg);
		setLedLight();
		if (!notifiedSenders.containsKey(from)) {
			notifiedSenders.put(from, 0);
			++notifyCount;
		}
		notificationManager.notify(0, notification);
		releaseWakeLock();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system restarts this service after killing it.
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Only creates the lock. notifyMessage holds it while posting.
		acquireWakeLock();
		initNotificationManager();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info("BaseService", "xmpp service destroyed!!!!!");
	}

	@Override
	public void onRebind(Intent intent) {

		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {

		return super.onUnbind(intent);
	}

}
