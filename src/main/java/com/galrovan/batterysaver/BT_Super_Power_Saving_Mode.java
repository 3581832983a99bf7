/*
 * Shows a confirm/cancel screen that, when confirmed, applies several power-saving changes:
 * vibrate ringer, low screen brightness, airplane mode, Wi-Fi off and a shorter screen-off
 * timeout. Both buttons return the launching intent with RESULT_OK. The caller tells the outcome
 * apart by its flags value: 1 for applied, 0 for cancelled.
 */
package com.galrovan.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.evroren.batterysaver.R;
import com.evroren.batterysaver.data.ConstantData;

public class BT_Super_Power_Saving_Mode extends Activity {
	private Button btnsavingmodeok, btnsavingmodecancel;
	private Window window;
	private WindowManager.LayoutParams lp;
	private AudioManager mgr;
	private int curBrightnessValue;
	private Intent intdata;
	private boolean flightmode_enable;
	private int newTimeoutTime, screenTimeoutMillis;
	private WifiManager wifiManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_super_saving_mode);
		intdata = getIntent();
		window = this.getWindow();
		// The window attributes are captured once here, then changed in the click handler and
		// written back.
		lp = window.getAttributes();
		mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		btnsavingmodeok = (Button) findViewById(R.id.btnsavingmodeok);
		btnsavingmodecancel = (Button) findViewById(R.id.btnsavingmodecancel);

		btnsavingmodeok.setOnClickListener(new View.OnClickListener() {

			 @Override
			public void onClick(View v) {

				mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				try {
					// Keeps the system brightness from before the change; if the setting is
					// missing, it is set to 0 and a toast is shown.
					curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS);

					// 10/100 gives 0.1 for this window; the system value becomes (int)(255*0.1) =
					// 25, since 25.5 truncates.
					lp.screenBrightness = 10 / (float) 100;
					window.setAttributes(lp);
					int SysBackLightValue = (int) (255.0f * lp.screenBrightness);
					Log.e("SysBackLightValue", SysBackLightValue + "");
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);

				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("SettingNotFoundException", e.toString());
					curBrightnessValue = 0;
					Toast.makeText(BT_Super_Power_Saving_Mode.this,
							BT_Super_Power_Saving_Mode.this.getResources().getString(R.string.Setting_Not_Found),
							Toast.LENGTH_SHORT).show();
				}

				flightmode_enable = Settings.System
						.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				Log.e("flightmode_enable", flightmode_enable + "");

				// Airplane mode is only ever switched on here. This branch runs only when it is
				// off, so the value written is always 1 and the broadcast carries state true.
				if (!flightmode_enable) {
					Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON,
							flightmode_enable ? 0 : 1);
					Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
					intent.putExtra("state", !flightmode_enable);
					sendBroadcast(intent);
					Log.e("if", "if");
				}
				wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

				if (wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(false);
				}
				// Takes the third entry of ConstantData.timevalues as seconds and converts it to
				// the milliseconds SCREEN_OFF_TIMEOUT expects.
				newTimeoutTime = ConstantData.timevalues[2] * 1000;
				try {
					screenTimeoutMillis = android.provider.Settings.System.getInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("newTimeoutTime", newTimeoutTime + "");
					Log.e("screenTimeoutMillis", screenTimeoutMillis + "");
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
					// Reads the timeout back after writing, so the log shows the value the system
					// actually holds.
					screenTimeoutMillis = android.provider.Settings.System.getInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", screenTimeoutMillis + "");
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
				}

				// Flag 1 marks that the settings were changed; the cancel handler sends 0 instead.
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});
		btnsavingmodecancel.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

	}

}
