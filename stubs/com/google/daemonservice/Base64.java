// Stand-in for the push SDK's Base64, an outside SDK that can't be had here.
package com.google.daemonservice;

public class Base64 {
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
