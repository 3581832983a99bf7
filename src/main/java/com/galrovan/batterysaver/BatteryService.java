/*
 * Keeps an ongoing, low-importance notification that shows the battery percentage. onCreate
 * creates the channel and builder and then registers a receiver for ACTION_BATTERY_CHANGED. Each
 * broadcast rewrites the text and reposts under the same ID, which replaces the earlier
 * notification. onDestroy unregisters the receiver and cancels the notification, and binding is
 * not offered.
 */
package com.galrovan.batterysaver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.evroren.batterysaver.R;

public class BatteryService extends Service {
	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "battery";
	private NotificationManager notificationManager;
	private Notification.Builder builder;

	/**
	 * Uses builder and notificationManager, so it is registered only after onCreate has set both.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Percent is level * 100 / scale in integer math: level 42 of 100 gives 42, and level
			// 3 of 5 gives 60. A missing level counts as 0 and a missing scale as 100.
			builder.setContentText(getString(R.string.battery_level, level * 100 / scale));
			notificationManager.notify(NOTIFICATION_ID, builder.build());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		builder = new Notification.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name)).setOngoing(true);
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(batteryReceiver);
		// Removes the ongoing notification so it does not outlive the service.
		notificationManager.cancel(NOTIFICATION_ID);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
