/*
 * Each broadcast this receiver gets passes the context to ConstantData.connectToBatteryService;
 * the intent itself is not inspected.
 */
package com.galrovan.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evroren.batterysaver.data.ConstantData;

public class BatteryReceiver extends BroadcastReceiver {
	@Override
	  public void onReceive(Context context, Intent intent) {
	    ConstantData.connectToBatteryService(context);
	  }
}
