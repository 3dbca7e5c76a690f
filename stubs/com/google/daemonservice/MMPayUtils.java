// Stand-in for the billing SDK, an outside SDK that can't be had here: no channel is packaged, and billing always answers unpaid.
package com.google.daemonservice;

import android.content.Context;
import android.telephony.TelephonyManager;

public class MMPayUtils {
	public static String getMMChannelID(Context context) {
		return null;
	}
	
	public static String getLSN(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
	
	public static boolean pay(Context context, int price) {
		return false;
	}
}
