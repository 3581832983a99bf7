/*
 * Holds one set of advanced-mode settings as seven boolean flags and two int values, each read and
 * written through a plain getter and setter pair that stores or returns the value unchanged.
 */
package com.evroren.batterysaver.data;

public class Advance_Mode_data {

	/**
	 * Until a setter runs, the flags read false and both ints read 0, from Java field defaults.
	 */
	boolean advancemode, autosave, wifi, bluetooth, mute, vibrate, synch;
	/**
	 * No range or unit is checked here; any int is accepted.
	 */
	int brightness, standbytime;

	public boolean isAdvancemode() {
		return advancemode;
	}

	public void setAdvancemode(boolean advancemode) {
		this.advancemode = advancemode;
	}

	public boolean isAutosave() {
		return autosave;
	}

	public void setAutosave(boolean autosave) {
		this.autosave = autosave;
	}

	public boolean isWifi() {
		return wifi;
	}

	public void setWifi(boolean wifi) {
		this.wifi = wifi;
	}

	public boolean isBluetooth() {
		return bluetooth;
	}

	public void setBluetooth(boolean bluetooth) {
		this.bluetooth = bluetooth;
	}

	public boolean isMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public boolean isSynch() {
		return synch;
	}

	public void setSynch(boolean synch) {
		this.synch = synch;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getStandbytime() {
		return standbytime;
	}

	public void setStandbytime(int standbytime) {
		this.standbytime = standbytime;
	}

}
