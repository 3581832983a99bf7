/*
 * Screen of battery-saving controls whose buttons hand their work to static helpers in
 * ConstantData: sleep mode, off, and customize with the seek bar's progress and the spinner's
 * selected position. The super-saving button opens BT_Super_Power_Saving_Mode for a result, and
 * onActivityResult shows a toast only when that result's intent carries flags equal to 1. The
 * notification box stores its state in the default shared preferences and passes the same value to
 * connectToBatteryService. The mobile data box requests a change and then shows the state read
 * back.
 */
package com.galrovan.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.evroren.batterysaver.R;
import com.evroren.batterysaver.data.ConstantData;

public class BT_Main extends Activity {
	/**
	 * Request code that onActivityResult matches, so results from any other started activity are
	 * ignored.
	 */
	private static final int SUPER_SAVING_REQUEST = 1;
	private Button btnsupersaving, btnsleepmode, btnnormalmode, btncustomize;
	private SeekBar seekbrightness;
	private Spinner spinstandby;
	private CheckBox chkmobiledata, chknotification;
	private SharedPreferences app_preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_main);
		app_preference = PreferenceManager.getDefaultSharedPreferences(this);
		// Called with only the context at startup; the notification listener uses the two-argument
		// form with the box's state.
		ConstantData.connectToBatteryService(this);

		btnsupersaving = (Button) findViewById(R.id.btnsupersaving);
		btnsleepmode = (Button) findViewById(R.id.btnsleepmode);
		btnnormalmode = (Button) findViewById(R.id.btnnormalmode);
		btncustomize = (Button) findViewById(R.id.btncustomize);
		seekbrightness = (SeekBar) findViewById(R.id.seekbrightness);
		spinstandby = (Spinner) findViewById(R.id.spinstandby);
		chkmobiledata = (CheckBox) findViewById(R.id.chkmobiledata);
		chknotification = (CheckBox) findViewById(R.id.chknotification);

		// The spinner lists ConstantData.values, so the position later passed to customize_mode
		// indexes that same array.
		spinstandby.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				ConstantData.values));
		chkmobiledata.setChecked(ConstantData.mobiledata_enable_disable(this));
		// A preference that was never stored reads as true, so the box starts checked on first
		// run.
		chknotification.setChecked(app_preference.getBoolean(getString(R.string.pref_key_notification), true));

		btnsupersaving.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(BT_Main.this, BT_Super_Power_Saving_Mode.class),
						SUPER_SAVING_REQUEST);
			}
		});
		btnsleepmode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConstantData.sleep_mode(BT_Main.this);
			}
		});
		btnnormalmode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConstantData.off(BT_Main.this);
			}
		});
		btncustomize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConstantData.customize_mode(BT_Main.this, seekbrightness.getProgress(),
						spinstandby.getSelectedItemPosition());
			}
		});
		chkmobiledata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConstantData.turnOnDataConnection(chkmobiledata.isChecked(), BT_Main.this);
				// Reading the state back keeps the box in line with what took effect, not just
				// with the user's click.
				chkmobiledata.setChecked(ConstantData.mobiledata_enable_disable(BT_Main.this));
			}
		});
		chknotification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes the preference synchronously before the service call below runs.
				app_preference.edit()
						.putBoolean(getString(R.string.pref_key_notification), chknotification.isChecked()).commit();
				ConstantData.connectToBatteryService(BT_Main.this, chknotification.isChecked());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data can be null when the started activity sets no result intent; the cancel path
		// returns flags 0, so only a flags value of 1 produces the toast.
		if (requestCode == SUPER_SAVING_REQUEST && data != null && data.getFlags() == 1) {
			Toast.makeText(this, R.string.super_power_saving_on, Toast.LENGTH_SHORT).show();
		}
	}
}
