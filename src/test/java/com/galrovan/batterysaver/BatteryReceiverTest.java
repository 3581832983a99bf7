/*
 * Checks that a boot-completed broadcast starts BatteryService when the notification preference is
 * unset, since it defaults to on, and stops it once the preference is stored as false.
 */
package com.galrovan.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {
	private Application app = RuntimeEnvironment.getApplication();

	private void boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the queued broadcast before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsOrStopsBatteryServiceByPreference() {
		boot();
		assertEquals(BatteryService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_notification", false).commit();
		boot();
		assertEquals(BatteryService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
