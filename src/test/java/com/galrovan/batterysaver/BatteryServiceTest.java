/*
 * Creates BatteryService, sends battery broadcasts and checks that one notification follows the
 * level. After destroy, no notification remains.
 */
package com.galrovan.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
	private Application app = RuntimeEnvironment.getApplication();
	private NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Exactly one notification must exist after each broadcast, proving the same ID is replaced
	 * rather than a new one added.
	 */
	private Notification battery(int level) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(manager).size());
		return shadowOf(manager).getAllNotifications().get(0);
	}

	@Test
	public void notificationShowsBatteryLevelUntilStopped() {
		ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class).create();
		// With scale 100 the percent equals the level, so 42 is shown as "Battery 42%".
		assertEquals("Battery 42%", battery(42).extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Battery 17%", battery(17).extras.getString(Notification.EXTRA_TEXT));
		service.destroy();
		assertEquals(0, shadowOf(manager).size());
	}
}
