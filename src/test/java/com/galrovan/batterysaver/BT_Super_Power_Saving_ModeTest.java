/*
 * Tests BT_Super_Power_Saving_Mode on its own from a fixed phone state. OK is expected to set
 * vibrate ringer, a 15 second timeout, airplane mode on, wifi off and brightness 25. Cancel is
 * expected to change none of these. Both buttons must finish the activity with RESULT_OK, and only
 * the result intent's flags tell them apart. A missing brightness setting should show the
 * Setting_Not_Found toast while the other changes still apply.
 */
package com.galrovan.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.evroren.batterysaver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BT_Super_Power_Saving_ModeTest {
	private Context context = RuntimeEnvironment.getApplication();
	private ContentResolver resolver = context.getContentResolver();
	private AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	private WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

	@Before
	public void phoneSettings() {
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		// Airplane mode starts on so cancel can confirm it stays on; okSavesPower resets it to 0
		// so turning it on is visible.
		Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 1);
		wifi.setWifiEnabled(true);
	}

	private Activity click(int id) {
		Activity activity = Robolectric.setupActivity(BT_Super_Power_Saving_Mode.class);
		activity.findViewById(id).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return activity;
	}

	@Test
	public void okSavesPower() throws Exception {
		Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
		Activity activity = click(R.id.btnsavingmodeok);
		// Flags 1 is the value BT_Main's onActivityResult checks before showing its toast.
		assertEquals(1, shadowOf(activity).getResultIntent().getFlags());
		assertEquals(25, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertSaved();
	}

	@Test
	public void okWithoutBrightnessShowsToastAndSavesTheRest() throws Exception {
		// Storing null leaves no readable integer, so getInt on brightness fails and the activity
		// is expected to report this with a toast.
		Settings.System.putString(resolver, Settings.System.SCREEN_BRIGHTNESS, null);
		click(R.id.btnsavingmodeok);
		assertEquals(context.getString(R.string.Setting_Not_Found), ShadowToast.getTextOfLatestToast());
		assertSaved();
	}

	/**
	 * Shared by both OK tests, it checks everything OK changes except brightness, which the
	 * missing-setting test cannot check.
	 */
	private void assertSaved() throws Exception {
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(15000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(1, Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON));
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void cancelChangesNothing() throws Exception {
		Activity activity = click(R.id.btnsavingmodecancel);
		assertEquals(0, shadowOf(activity).getResultIntent().getFlags());
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(60000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(1, Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON));
		assertTrue(wifi.isWifiEnabled());
	}
}
