/*
 * Robolectric tests drive BT_Main through its views and check what each control changes: ringer
 * mode, system settings, toasts, the notification preference, and which services were started or
 * stopped. Before each test, launch seeds known brightness, timeout and airplane values and opens
 * the activity with the package's launch intent. It also asserts that BT_Main is the launcher
 * activity.
 */
package com.galrovan.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.evroren.batterysaver.R;
import com.evroren.batterysaver.data.ConstantData;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BT_MainTest {
	private Application app = RuntimeEnvironment.getApplication();
	private ContentResolver resolver = app.getContentResolver();
	private AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private Activity main;

	@Before
	public void launch() {
		// The baseline differs from every value the tests expect (brightness 25, 127 or 255;
		// timeouts 120000 and 45000), so each assertion can only pass after a real write.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(BT_Main.class.getName(), launcher.getComponent().getClassName());
		main = Robolectric.buildActivity(BT_Main.class, launcher).setup().get();
	}

	/**
	 * Settings.System.getInt throws SettingNotFoundException when the name is absent, hence the
	 * throws clause.
	 */
	private int setting(String name) throws Exception {
		return Settings.System.getInt(resolver, name);
	}

	@Test
	public void sleepMode() throws Exception {
		main.findViewById(R.id.btnsleepmode).performClick();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(1, setting(Settings.System.AIRPLANE_MODE_ON));
	}

	@Test
	public void normalMode() throws Exception {
		// Starting from silent ringer and airplane mode on lets the test see normal mode turn both
		// back.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 1);
		main.findViewById(R.id.btnnormalmode).performClick();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(255, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0, setting(Settings.System.AIRPLANE_MODE_ON));
	}

	/**
	 * Selects the spinner row by its label in ConstantData.values; a label not in the array gives
	 * index -1.
	 */
	private void customize(int brightness, String standby) {
		((SeekBar) main.findViewById(R.id.seekbrightness)).setProgress(brightness);
		((Spinner) main.findViewById(R.id.spinstandby)).setSelection(Arrays.asList(ConstantData.values).indexOf(standby));
		main.findViewById(R.id.btncustomize).performClick();
	}

	@Test
	public void customizeSetsBrightnessAndStandbyInSecondsOrMinutes() throws Exception {
		customize(50, "2 min");
		// A progress of 50 is expected to give 127, which is 255 * 50 / 100 with the remainder
		// dropped.
		assertEquals(127, setting(Settings.System.SCREEN_BRIGHTNESS));
		// The labels map to milliseconds: "2 min" gives 120000 and "45 sec" gives 45000.
		assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		customize(50, "45 sec");
		assertEquals(45000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}

	/**
	 * Runs the whole round trip: click, capture the intent started for a result, build the saving
	 * activity from it, press the given button, then feed its result code and intent back.
	 * receiveResult calls main's onActivityResult with the request code of that intent.
	 */
	private void superSaving(int button) {
		main.findViewById(R.id.btnsupersaving).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(BT_Super_Power_Saving_Mode.class.getName(), started.intent.getComponent().getClassName());
		Activity saving = Robolectric.buildActivity(BT_Super_Power_Saving_Mode.class, started.intent).setup().get();
		saving.findViewById(button).performClick();
		shadowOf(main).receiveResult(started.intent, shadowOf(saving).getResultCode(), shadowOf(saving).getResultIntent());
	}

	@Test
	public void superSavingToastOnlyWhenTurnedOn() {
		superSaving(R.id.btnsavingmodecancel);
		// Cancel returns flags 0, so no toast has been shown at all.
		assertNull(ShadowToast.getTextOfLatestToast());
		superSaving(R.id.btnsavingmodeok);
		assertEquals(app.getString(R.string.super_power_saving_on), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notificationBoxStoresPreferenceAndStopsOrStartsService() {
		// The service start comes from connectToBatteryService during onCreate, before any click.
		assertEquals(BatteryService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		CheckBox box = (CheckBox) main.findViewById(R.id.chknotification);
		assertTrue(box.isChecked());

		box.performClick();
		// The literal key must equal the R.string.pref_key_notification text that BT_Main writes
		// under.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_key_notification", true));
		assertEquals(BatteryService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// A second click re-checks the box, storing true and starting the service again.
		box.performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_key_notification", false));
		assertEquals(BatteryService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
