/*
 * Holds app-wide static data and static routines that change device settings for power-saving
 * profiles: ringer mode, window and system screen brightness, screen-off timeout, airplane mode,
 * Wi-Fi and mobile data, plus starting or stopping BatteryService. Each profile method takes the
 * caller's Activity, fetches system services on every call and writes into shared private static
 * fields such as mgr, window and lp, so concurrent calls would overwrite each other's working
 * values. sleep_mode reads flightmode_enable, which only super_Powersaving assigns, so the
 * airplane-mode value sleep_mode writes depends on whether super_Powersaving ran first and what it
 * found.
 */
package com.evroren.batterysaver.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evroren.batterysaver.R;
import com.galrovan.batterysaver.BatteryService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

public class ConstantData {
	public static String PRO_link = "https://play.google.com/store/apps/details?id=com.king.candycrushsaga";
	public static String aApp_link = "http://Google.com";
	public static final String PREFS_NAME = "com.galrovan.batterysaver";
	public static int infocounter = 0;
	/**
	 * These objects are created once at class load and shared by reference through the static
	 * fields.
	 */
	public static ArrayList<Manufacture> yearDatalist = new ArrayList<Manufacture>();
	public static Battery_Info_Data btInfo_Data = new Battery_Info_Data();
	public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();
	public static String strhealth, talktime, internet, music, video,
			standbytime, batterymAH;
	public static int screenwidth, screenheight, devicesize_flag, mCurrentPage,
			intLevel;
	public static String[] display_data;
	public static boolean advancebrighness;
	/**
	 * values and timevalues are parallel arrays of 13 entries each: values[i] is the label for
	 * timevalues[i], with indices 0 to 4 in seconds and 5 to 12 in minutes, so index 6 is "2 min"
	 * and 2.
	 */
	public static String[] values = new String[] { "5 sec", "10 sec",
			"15 sec", "30 sec", "45 sec", "1 min", "2 min", "5 min", "10 min",
			"15 min", "20 min", "25 min", "30 min" };
	public static int[] timevalues = new int[] { 5, 10, 15, 30, 45, 1, 2, 5,
			10, 15, 20, 25, 30 };

	public static int[] myAppicon = new int[] { R.drawable.icon,
			R.drawable.more_app_icon, R.drawable.fourpicpuzzle,
			R.drawable.batterysaver, R.drawable.callrecorder,
			R.drawable.compasshd, R.drawable.flashlight, R.drawable.mystamp,
			R.drawable.mytextlive, R.drawable.socialworld,
			R.drawable.valentine, R.drawable.valentine,
			R.drawable.voice_recorder };

	/**
	 * Working fields that each method reassigns before use; across calls, only flightmode_enable
	 * carries a value that another method reads.
	 */
	private static AudioManager mgr;
	private static int curBrightnessValue;
	private static WifiManager wifiManager;

	/**
	 * flightmode_enable holds airplane mode as super_Powersaving found it before changing
	 * anything, and stays false until that method runs; flightmode_enable_off is used only inside
	 * off.
	 */
	private static boolean flightmode_enable, flightmode_enable_off;
	private static Window window;
	private static WindowManager.LayoutParams lp;
	private static int newTimeoutTime, screenTimeoutMillis;

	/**
	 * Silences the ringer and sets this window and the system brightness to the 0.1 level. It then
	 * writes airplane mode as the inverse of flightmode_enable and broadcasts the change.
	 */
	public static void sleep_mode(Activity activity) {
		mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);

		try {
			// float range is 0 to 1, only for this Window

			window = activity.getWindow();
			lp = window.getAttributes();
			// The current brightness is read first, so if the setting is missing the exception
			// skips both the window change and the system change, sets curBrightnessValue to 0 and
			// shows a toast.
			curBrightnessValue = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			// On the 0 to 255 system scale this becomes (int)(0.1f * 255) = (int)25.5 = 25.
			float brightness = 0.1F;
			lp.screenBrightness = brightness;
			window.setAttributes(lp);

			// change the actual system brightness (range is 0 - 255)

			int SysBackLightValue = (int) (brightness * 255);
			Log.e("SysBackLightValue", "" + SysBackLightValue);
			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS,
					SysBackLightValue);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			curBrightnessValue = 0;
			Toast.makeText(activity,
					activity.getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();
		}

		// Runs even when the brightness block failed. With flightmode_enable false, its default,
		// this writes 1 and broadcasts state true; if it is true, it writes 0 and state false.
		android.provider.Settings.System.putInt(activity.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);

		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", flightmode_enable ? false : true);
		activity.sendBroadcast(intent);
	}

	/**
	 * Restores the normal ringer, turns airplane mode off only if it is currently on, and sets
	 * window and system brightness to full.
	 */
	public static void off(Activity activity) {
		mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mgr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

		flightmode_enable_off = android.provider.Settings.System.getInt(
				activity.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1 ? true : false;
		Log.e("flightmode_enable", flightmode_enable_off + "");
		if (flightmode_enable_off) {

			// Inside this branch flightmode_enable_off is true, so the ternaries always give 0 and
			// state false.
			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON,
					flightmode_enable_off ? 0 : 1);

			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", flightmode_enable_off ? false : true);
			activity.sendBroadcast(intent);

		}

		try {
			// float range is 0 to 1, only for this Window

			window = activity.getWindow();
			lp = window.getAttributes();
			curBrightnessValue = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);

			// 1.0 maps to (int)(1.0f * 255) = 255, the top of the system range.
			float brightness = 1.0F;
			lp.screenBrightness = brightness;
			window.setAttributes(lp);

			// change the actual system brightness (range is 0 - 255)

			int SysBackLightValue = (int) (brightness * 255);
			Log.e("SysBackLightValue", "" + SysBackLightValue);
			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS,
					SysBackLightValue);

		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			curBrightnessValue = 0;
			Toast.makeText(activity,
					activity.getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Switches mobile data through hidden platform methods reached by reflection. Returns true
	 * when the reflective invoke completes, and false when any step throws, such as a missing
	 * class, method or field or a refused call.
	 */
	public static boolean turnOnDataConnection(boolean ON, Context context) {
		try {
			// Only API level 8 takes this path. It gets the internal telephony object from
			// TelephonyManager and calls its enable or disable method with no arguments.
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.FROYO)
			{
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				Class<?> telephonyManagerClass = Class
						.forName(telephonyManager.getClass().getName());
				Method getITelephonyMethod = telephonyManagerClass
						.getDeclaredMethod("getITelephony");
				getITelephonyMethod.setAccessible(true);
				Object ITelephonyStub = getITelephonyMethod
						.invoke(telephonyManager);
				Class<?> ITelephonyClass = Class.forName(ITelephonyStub
						.getClass().getName());
				Method dataConnSwitchmethod = null;
				if (ON)
					dataConnSwitchmethod = ITelephonyClass
							.getDeclaredMethod("enableDataConnectivity");
				else
					dataConnSwitchmethod = ITelephonyClass
							.getDeclaredMethod("disableDataConnectivity");
				dataConnSwitchmethod.setAccessible(true);
				dataConnSwitchmethod.invoke(ITelephonyStub);
				return true;
			} else
			{
				// All other API levels read ConnectivityManager's private mService field and call
				// setMobileDataEnabled(boolean) on it, passing ON.
				ConnectivityManager conman = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				Class<?> conmanClass = Class.forName(conman.getClass()
						.getName());
				Field iConnectivityManagerField = conmanClass
						.getDeclaredField("mService");
				iConnectivityManagerField.setAccessible(true);
				Object iConnectivityManager = iConnectivityManagerField
						.get(conman);
				Class<?> iConnectivityManagerClass = Class
						.forName(iConnectivityManager.getClass().getName());
				Method setMobileDataEnabledMethod = iConnectivityManagerClass
						.getDeclaredMethod("setMobileDataEnabled",
								Boolean.TYPE);
				setMobileDataEnabledMethod.setAccessible(true);
				setMobileDataEnabledMethod.invoke(iConnectivityManager, ON);
				return true;
			}
		} catch (Exception e) {
			Log.e("error turning on/off data", "error turning on/off data");
			return false;
		}
	}

	/**
	 * Only reads the mobile data state: it calls the hidden getMobileDataEnabled on
	 * ConnectivityManager and returns its result. If reflection or the call fails, it returns the
	 * initial false.
	 */
	public static boolean mobiledata_enable_disable(Context context) {
		boolean mobileDataEnabled = false; // Assume disabled
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			Class<?> cmClass = Class.forName(cm.getClass().getName());
			Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true); // Make the method callable
			// get the setting for "mobile data"
			mobileDataEnabled = (Boolean) method.invoke(cm);
			Log.e("mobileDataEnabled", String.valueOf(mobileDataEnabled));
		} catch (Exception e) {
			// Some problem accessible private API
		}
		return mobileDataEnabled;

	}

	/**
	 * Applies the strongest profile in this order: a 15-second screen timeout, vibrate ringer, 0.1
	 * brightness, airplane mode on if it was off, and Wi-Fi off if it was on. Each try block fails
	 * on its own, so a missing setting in one step still lets the later steps run.
	 */
	public static void super_Powersaving(Activity activity) {
		// Setting the time out to 15 sec
		newTimeoutTime = timevalues[2] * 1000;

		// timevalues[2] is 15, so the value written is 15000 milliseconds. The timeout is read
		// again after the write only to log the stored value.
		try {

			screenTimeoutMillis = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("newTimeoutTime", "" + newTimeoutTime);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
					newTimeoutTime);
			screenTimeoutMillis = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

		} catch (Settings.SettingNotFoundException e) {

			e.printStackTrace();
			Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
		}

		mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

		try {
			// float range is 0 to 1, only for this Window

			window = activity.getWindow();
			lp = window.getAttributes();
			curBrightnessValue = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			float brightness = 0.1F;
			lp.screenBrightness = brightness;
			window.setAttributes(lp);

			// change the actual system brightness (range is 0 - 255)
			int SysBackLightValue = (int) (brightness * 255);
			Log.e("on SysBackLightValue", "" + SysBackLightValue);
			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS,
					SysBackLightValue);

		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			curBrightnessValue = 0;
			Toast.makeText(activity,
					activity.getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();
		}

		// The airplane state is saved in the shared flightmode_enable before any change, and
		// sleep_mode later uses it to pick its own write.
		flightmode_enable = android.provider.Settings.System.getInt(
				activity.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1 ? true : false;
		Log.e("flightmode_enable", "" + flightmode_enable);
		// Only when airplane mode is off: flightmode_enable is false here, so the ternaries write
		// 1 and broadcast state true.
		if (!flightmode_enable) {

			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON,
					flightmode_enable ? 0 : 1);

			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", flightmode_enable ? false : true);
			activity.sendBroadcast(intent);
			Log.e("on flightmode_enable", "on");
		}

		// Wi-Fi is only switched off here; off does not change Wi-Fi.
		wifiManager = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
			Log.e("wifiManager", "on");
		}

	}

	/**
	 * Sets brightness from a percent and the screen timeout from an index into timevalues. The
	 * brightness step and the timeout step fail independently.
	 */
	public static void customize_mode(Activity activity, int percentbrighness,
			int standbyindex) {
		try {
			// float range is 0 to 1, only for this Window

			window = activity.getWindow();
			lp = window.getAttributes();
			curBrightnessValue = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);

			// Both scales come from the same percent. For 40, the window gets 40 / 100 = 0.4 and
			// the system value is (255 * 40) / 100 = 102 with integer division. Nothing clamps the
			// percent, so values outside 0 to 100 pass through unchanged.
			float brightness = (float) percentbrighness / 100;
			lp.screenBrightness = brightness;
			window.setAttributes(lp);

			// change the actual system brightness (range is 0 - 255)

			int SysBackLightValue = (255 * percentbrighness) / 100;
			Log.e("SysBackLightValue", SysBackLightValue + "");
			android.provider.Settings.System
					.putInt(activity.getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS,
							SysBackLightValue);

		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			curBrightnessValue = 0;
			Toast.makeText(activity,
					activity.getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();
		}

		// the first five entries are seconds, the rest minutes
		if (standbyindex < 5)
			newTimeoutTime = timevalues[standbyindex] * 1000;
		else
			newTimeoutTime = timevalues[standbyindex] * 1000 * 60;

		// Index 3 gives 30 * 1000 = 30000 ms, and index 8 gives 10 * 1000 * 60 = 600000 ms. An
		// index outside 0 to 12 throws ArrayIndexOutOfBoundsException at the lookup above, which
		// neither try block catches.
		try {

			screenTimeoutMillis = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("newTimeoutTime", "" + newTimeoutTime);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
					newTimeoutTime);
			screenTimeoutMillis = android.provider.Settings.System.getInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

		} catch (Settings.SettingNotFoundException e) {

			e.printStackTrace();
			Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
		}
	}

	

	/**
	 * Starts or stops BatteryService from the notification preference in the default shared
	 * preferences. A missing entry counts as true, so the service starts.
	 */
	public static void connectToBatteryService(Context context) {

		SharedPreferences app_preference = PreferenceManager
				.getDefaultSharedPreferences(context);
		connectToBatteryService(
				context,
				app_preference.getBoolean(
						context.getResources().getString(
								R.string.pref_key_notification), true));

	}

	/**
	 * true starts BatteryService and false stops it. The argument is a boxed Boolean, so passing
	 * null throws NullPointerException when the if unboxes it.
	 */
	public static void connectToBatteryService(Context context,
			Boolean startTheService) {
		if (startTheService) {
			context.startService(new Intent(context, BatteryService.class));
		} else {
			context.stopService(new Intent(context, BatteryService.class));
		}
	}
}
